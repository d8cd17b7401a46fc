/*
 * Loads one venue's detail record and its attachment list from the same detail endpoint. Each
 * public method builds the URL from the id and orgCode and issues a GET when connected. It
 * requires status "0000" and a positive count, and returns null otherwise or on a JSONException.
 * getChangguandetail maps every element of "dataResult" through the private detail parser, while
 * getchangguanAttach reads only the first element's "hallAttach" array and maps its entries
 * through the attachment parser. The two public calls are independent, so fetching both costs two
 * requests.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanDetailModel;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 获取场馆详情和附件
 *
 */
public class ChangGuanDetailDao {
	/**
	 * Copies the detail fields into a new model, reading ids and counters as ints and times, texts
	 * and flags as strings; null input returns null.
	 */
	private static ChangGuanDetailModel getChangguandetail(JSONObject jsonObject) {
		ChangGuanDetailModel model = null;

		if (jsonObject != null) {
			model = new ChangGuanDetailModel();
			model.setId(JsonHelper.getInt(jsonObject, "id"));
			model.setName(JsonHelper.getString(jsonObject, "name"));
			model.setOrgCode(JsonHelper.getString(jsonObject, "orgCode"));
			model.setOrgCodeName(JsonHelper.getString(jsonObject,"orgCodeName"));
			model.setCategoryInfoId(JsonHelper.getInt(jsonObject, "categoryInfoId"));
			model.setStartTime(JsonHelper.getString(jsonObject, "startTime"));
			model.setEndTime(JsonHelper.getString(jsonObject, "endTime"));
			model.setSummary(JsonHelper.getString(jsonObject, "summary"));
			model.setDescription(JsonHelper.getString(jsonObject,"description"));
			model.setCover(JsonHelper.getString(jsonObject, "cover"));
			model.setCreateTime(JsonHelper.getString(jsonObject, "createTime"));
			model.setModifyTime(JsonHelper.getString(jsonObject, "modifyTime"));
			model.setCreateUser(JsonHelper.getInt(jsonObject, "createUser"));
			model.setLanguage(JsonHelper.getString(jsonObject, "language"));
			model.setStatus(JsonHelper.getString(jsonObject, "status"));
			model.setParentId(JsonHelper.getInt(jsonObject, "parentId"));
			model.setThumbnail(JsonHelper.getString(jsonObject, "thumbnail"));
			model.setIsmainhall(JsonHelper
					.getString(jsonObject, "ismainhall"));
			model.setCommentNum(JsonHelper.getInt(jsonObject, "commentNum"));
			model.setPraiseNum(JsonHelper.getInt(jsonObject, "praiseNum"));
			model.setCollectNum(JsonHelper.getInt(jsonObject, "collectNum"));
		} else {
			L.e("空", "ChangGuanDetailModel");
		}
		return model;
	}
	/**
	 * Same pattern for one attachment entry: hallId and id are read as ints, the rest as strings;
	 * null input returns null.
	 */
	private static ChangGuanHallAttach getchangguanhallattach(JSONObject jsonObject) {
		ChangGuanHallAttach model = null;
		if (jsonObject != null) {
			model = new ChangGuanHallAttach();
			model.setHallAttach(JsonHelper.getString(jsonObject, "hallAttach"));
			model.setAttachCover(JsonHelper.getString(jsonObject, "attachCover"));
			model.setUrl(JsonHelper.getString(jsonObject, "url"));
			model.setType(JsonHelper.getString(jsonObject, "type"));
			model.setHallId(JsonHelper.getInt(jsonObject, "hallId"));
			model.setName(JsonHelper.getString(jsonObject, "name"));
			model.setSummary(JsonHelper.getString(jsonObject, "summary"));
			model.setId(JsonHelper.getInt(jsonObject, "id"));

		} else {
			L.e("空", "ChangGuanHallAttach");
		}
		return model;
	}

	/**
	 * Overloads the private parser by parameter type; this one performs the request and returns a
	 * list of every element that parsed.
	 */
	public static List<ChangGuanDetailModel> getChangguandetail(int detailid,String orgCode) {
		List<ChangGuanDetailModel> list = null;
		String URL = API.detail_changguan(detailid, orgCode);
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				String result = HttpCommon.doGet(URL);
				JSONObject jsonObject = new JSONObject(result);
				if(jsonObject != null)
				{
					String resource = JsonHelper.getString(jsonObject, "resource");
					int count = JsonHelper.getInt(jsonObject, "count");
					// Both conditions must hold: a "0000" response with count 0 still returns
					// null, not an empty list.
					if (resource.equals("0000") && count>0) {
						JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject,"dataResult");
						if (jsonArray != null && jsonArray.length() > 0) 
						{
							list = new ArrayList<ChangGuanDetailModel>();
							for (int i = 0; i < jsonArray.length(); i++)
							{
								// Each element has its own try, so one that fails to parse is
								// printed and skipped while the rest are kept; with three elements
								// and the second bad, the list holds two.
								try {
									ChangGuanDetailModel model = getChangguandetail(jsonArray.getJSONObject(i));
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
	public static List<ChangGuanHallAttach> getchangguanAttach(int id,String orgCode) {
		List<ChangGuanHallAttach> list = null;
		// Uses the same URL as the detail request, because the attachments come embedded in the
		// detail response.
		String URL = API.detail_changguan(id, orgCode);
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				String result = HttpCommon.doGet(URL);
				JSONObject jsonObject = new JSONObject(result);
				Log.e("获取场馆详情附件url", jsonObject.toString() + "");
				if(jsonObject != null)
				{
					String resource = JsonHelper.getString(jsonObject, "resource");
					int count = JsonHelper.getInt(jsonObject, "count");
					if (resource.equals("0000") && count>0) 
					{
						JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject,"dataResult");
						JSONObject o = jsonArray.getJSONObject(0);
						// Only the first dataResult entry is read. Its "hallAttach" array is taken
						// with org.json getJSONArray, which throws JSONException when the key is
						// absent, so the method then returns null.
						JSONArray attach_jsonarray = o.getJSONArray("hallAttach");
						if (attach_jsonarray != null && attach_jsonarray.length() > 0) 
						{
							list = new ArrayList<ChangGuanHallAttach>();
							for (int i = 0; i < attach_jsonarray.length(); i++)
							{
								try {
									ChangGuanHallAttach model = getchangguanhallattach(attach_jsonarray.getJSONObject(i));
									if(model != null)
									{
										list.add(model);
									}
								} catch (Exception e1) {
									e1.printStackTrace();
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
