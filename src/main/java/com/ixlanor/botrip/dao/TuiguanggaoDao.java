/*
 * Fetches the detail entries of one promotion by id and maps each JSON element of "dataResult" to
 * a TuiguanggaoModel. getGuanggao makes the request only when the device is online. It accepts the
 * reply only if "resource" is "0000" and "count" is positive, then hands each element to
 * getdetail.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.GuangGao.TuiguanggaoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 广告详情
 */

public class TuiguanggaoDao {
	/**
	 * Does the same field copy as the promotion list model but without orgCode, and returns null
	 * only for a null object.
	 */
	private static TuiguanggaoModel getdetail(JSONObject jo) {
		TuiguanggaoModel tgd = null;
		if (jo != null) {
			tgd = new TuiguanggaoModel();
			tgd.setId(JsonHelper.getInt(jo, "id"));
			tgd.setThumbnail(JsonHelper.getString(jo, "thumbnail"));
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
	 * The result is a list even for a single detail. Callers get null instead of an empty list
	 * when offline, on a code other than "0000", on a zero count, on an empty "dataResult" or on a
	 * parse failure.
	 */
	public static List<TuiguanggaoModel> getGuanggao(int id) {
		List<TuiguanggaoModel> list = null;
		String URL = API.getTuiguangDetail(id);
		Log.e("广告推廣詳情", URL + "");
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject jo = new JSONObject(HttpCommon.doGet(URL));
				if (jo != null) {
					String resource = JsonHelper.getString(jo, "resource");
					int count = JsonHelper.getInt(jo, "count");
					if (resource.equals("0000")&&count > 0) {
						JSONArray ary = JsonHelper.getJSONArray(jo, "dataResult");
						if (ary != null && ary.length() > 0) {
							list = new ArrayList<TuiguanggaoModel>();

							for (int i = 0; i < ary.length(); i++) {
								// Each element has its own catch, so one bad entry is printed and
								// dropped without losing the others.
								try {
									TuiguanggaoModel tuiguangModel = getdetail(ary.getJSONObject(i));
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
