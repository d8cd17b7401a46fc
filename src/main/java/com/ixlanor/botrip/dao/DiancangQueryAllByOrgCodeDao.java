/*
 * Pages through the collection items of one organisation. getqueryallbyOrgCode builds the URL from
 * orgcode, page index and page size, and issues a GET when connected. After a "0000" status with a
 * positive count, it converts each "dataResult" element into a model through the private parser of
 * the same name. It returns null on no connection, on another status, a zero count, a missing or
 * empty array, or a JSONException.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.DianCangModel.DiancangQueryAllByOrgCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiancangQueryAllByOrgCodeDao {
	/**
	 * Reads nearly every field as a string, including counters, sizes and hallId; only id is read
	 * as an int. A null object returns null.
	 */
	private static DiancangQueryAllByOrgCodeModel getqueryallbyOrgCode(
			JSONObject jsonObject) {
		DiancangQueryAllByOrgCodeModel model = null;
		if (jsonObject != null) {
			model = new DiancangQueryAllByOrgCodeModel();
			model.setCollectNum(JsonHelper.getString(jsonObject, "collectNum"));
			model.setPraiseNum(JsonHelper.getString(jsonObject, "praiseNum"));
			model.setCategoryInfoId(JsonHelper.getString(jsonObject,"categoryInfoId"));
			model.setCommentNum(JsonHelper.getString(jsonObject, "commentNum"));
			model.setCover(JsonHelper.getString(jsonObject, "cover"));
			model.setCreateTime(JsonHelper.getString(jsonObject, ""));
			model.setCreateUser(JsonHelper.getString(jsonObject, "createUser"));
			model.setCreateUserName(JsonHelper.getString(jsonObject,"createUserName"));
			model.setEndTime(JsonHelper.getString(jsonObject, "endTime"));
			model.setHallId(JsonHelper.getString(jsonObject, "hallId"));
			model.setDescription(JsonHelper.getString(jsonObject, "description"));
			model.setHeight(JsonHelper.getString(jsonObject, "height"));
			model.setId(JsonHelper.getInt(jsonObject, "id"));
			model.setLanguage(JsonHelper.getString(jsonObject, "language"));
			model.setName(JsonHelper.getString(jsonObject, "name"));
			model.setNumber(JsonHelper.getString(jsonObject, "number"));
			model.setWidth(JsonHelper.getString(jsonObject, "width"));
			model.setTreasureType(JsonHelper.getString(jsonObject, "treasureType"));
			model.setOrgCode(JsonHelper.getString(jsonObject, "orgCode"));
			model.setStartTime(JsonHelper.getString(jsonObject, "startTime"));
			model.setSummary(JsonHelper.getString(jsonObject, "summary"));
			model.setPlanarCode(JsonHelper.getString(jsonObject, "planarCode"));
			// createTime is set a second time here, so this value replaces the one set earlier in
			// the method.
			model.setCreateTime(JsonHelper.getString(jsonObject, "createTime"));
			model.setModifyTime(JsonHelper.getString(jsonObject, "modifyTime"));
			model.setStatus(JsonHelper.getString(jsonObject, "status"));
			model.setParentName(JsonHelper.getString(jsonObject, "parentName"));
			model.setThumbnail(JsonHelper.getString(jsonObject, "thumbnail"));
		}
		return model;
	}
	/**
	 * Callers receive null rather than an empty list for an empty page, so null cannot be told
	 * apart from a failed request.
	 */
	public static List<DiancangQueryAllByOrgCodeModel> getqueryallbyOrgCode(
			String orgcode, int pageIndex,int pagerows) {
		List<DiancangQueryAllByOrgCodeModel> list = null;
		String URL = API.queryListByOrgCode(orgcode, pageIndex,pagerows);
		Log.d("全部典藏", URL + "");
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				String result = HttpCommon.doGet(URL);
				JSONObject jsonObject = new JSONObject(result);
				if(jsonObject != null)
				{
					String resource = JsonHelper.getString(jsonObject, "resource");
					int count = JsonHelper.getInt(jsonObject, "count");
					if (resource.equals("0000") && count>0) {
						JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject,"dataResult");
						if (jsonArray != null && jsonArray.length() > 0)
						{
							list = new ArrayList<DiancangQueryAllByOrgCodeModel>();
							for (int i = 0; i < jsonArray.length(); i++)
							{
								// Per-element try: a bad element is printed and dropped, so the
								// list can be shorter than the array.
								try {
									DiancangQueryAllByOrgCodeModel model = getqueryallbyOrgCode(jsonArray.getJSONObject(i));
									if(model != null)
									{
										list.add(model);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		return list;
	}
}
