/*
 * Fetches one page of promotion items from the server and turns each JSON entry into a
 * TuiGuangModel. getTuiGuang builds the URL from page and rows and makes the request only while
 * the device is online. It checks the "resource" code and "count", then passes each element of
 * "dataResult" to gettuiguang.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.TuiGuang.TuiGuangModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 推广DAO
 */

public class TuiGuangDao {

	/**
	 * Copies the fields of one entry into a new model. It returns null only when jo is null, and
	 * the caller skips that case.
	 */
	private static TuiGuangModel gettuiguang(JSONObject jo) {
		TuiGuangModel tgd = null;
		if (jo != null) {
			tgd = new TuiGuangModel();
			tgd.setId(JsonHelper.getInt(jo, "id"));
			tgd.setOrgCode(JsonHelper.getString(jo, "orgCode"));
			tgd.setThumbnail(JsonHelper.getString(jo, "thumbnail"));//缩略图
			tgd.setCategory(JsonHelper.getString(jo, "category"));
			tgd.setContent(JsonHelper.getString(jo, "content"));
			tgd.setCover(JsonHelper.getString(jo, "cover"));
			tgd.setCreateTime(JsonHelper.getString(jo, "createTime"));
			tgd.setModule(JsonHelper.getString(jo, "module"));
			tgd.setModuleId(JsonHelper.getString(jo, "moduleId"));
			tgd.setStatus(JsonHelper.getString(jo, "status"));
		}
		return tgd;
	}

	/**
	 * Returns null rather than an empty list when the device is offline, when "resource" is not
	 * "0000", when count is 0 or less, when "dataResult" is missing or empty, or when the reply
	 * fails to parse.
	 */
	public static List<TuiGuangModel> getTuiGuang(int page, int rows) {
		List<TuiGuangModel> list = null;
		String URL = API.getTuiguang(page, rows);
		Log.e("推广", URL + "");
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject jo = new JSONObject(HttpCommon.doGet(URL));
				if (jo != null) {
					String resource = JsonHelper.getString(jo, "resource");//0000为正确
					int count = JsonHelper.getInt(jo, "count");//当前条数
					if (resource.equals("0000")&&count > 0) {
						JSONArray ary = JsonHelper.getJSONArray(jo, "dataResult");
						if (ary != null && ary.length() > 0) {
							list = new ArrayList<TuiGuangModel>();

							for (int i = 0; i < ary.length(); i++) {
								// A failing element is printed and skipped, so the list keeps the
								// rest; for example, 5 entries with one bad one give 4 models.
								try {
									TuiGuangModel tuiguangModel = gettuiguang(ary.getJSONObject(i));
									if (tuiguangModel != null) {
										list.add(tuiguangModel);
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
