/*
 * Fetches the about-page entries and maps each element of "dataResult" into a queryByAboutModel
 * holding category, content, createTime, id and title. The public queryByAbout() makes the request
 * only while online and requires "resource" to be "0000" and "count" to be positive. It then calls
 * the private overload of the same name for each element.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Config.queryByAboutModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class querybyaboutDAO {
	private static queryByAboutModel queryByAbout(JSONObject jo) {
		queryByAboutModel qba = null;
		if (jo != null) {
			qba = new queryByAboutModel();
			qba.setCategory(JsonHelper.getString(jo, "category"));
			qba.setContent(JsonHelper.getString(jo, "content"));
			qba.setCreateTime(JsonHelper.getString(jo, "createTime"));
			qba.setId(JsonHelper.getString(jo, "id"));
			qba.setTitle(JsonHelper.getString(jo, "title"));
		}
		return qba;
	}

	/**
	 * Returns null instead of an empty list when offline, on a failed code, on a zero count, on an
	 * empty array or on a parse error.
	 */
	public static List<queryByAboutModel> queryByAbout() {
		List<queryByAboutModel> list = null;
		String url = API.querybyabout();
		Log.d("关于博天下url", url + "");
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject jo = new JSONObject(HttpCommon.doGet(url));
				if (jo != null) {
					String resource = JsonHelper.getString(jo, "resource");
					int count = JsonHelper.getInt(jo, "count");

					if (resource.equals("0000") && count > 0) {
						JSONArray ary = JsonHelper.getJSONArray(jo,
								"dataResult");
						if (ary != null && ary.length() > 0) {
							list = new ArrayList<queryByAboutModel>();

							for (int i = 0; i < ary.length(); i++) {
								// A failing element is printed and skipped, so the remaining
								// entries still reach the list.
								try {
									queryByAboutModel qba = queryByAbout(ary
											.getJSONObject(i));
									if (qba != null) {
										list.add(qba);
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
