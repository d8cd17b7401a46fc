/*
 * Fetches protocol entries and maps each "dataResult" element into a VersionModel carrying title,
 * id, category, content and createTime. querybyprotocol() makes the request only when online and
 * requires a "0000" code and a positive count before it builds the list through the private
 * overload.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Config.VersionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class querybyprotocolDAO {
	private static VersionModel querybyprotocol(JSONObject jo) {
		VersionModel vmodel = null;
		if (null != jo) {
			vmodel = new VersionModel();
			vmodel.setTitle(JsonHelper.getString(jo, "title"));
            vmodel.setId(JsonHelper.getString(jo, "id"));
            vmodel.setCategory(JsonHelper.getString(jo, "category"));
            vmodel.setContent(JsonHelper.getString(jo, "content"));
            vmodel.setCreateTime(JsonHelper.getString(jo, "createTime"));
		}
		return vmodel;
	}

	/**
	 * Returns null when offline, on a failed code, on a zero count, on an empty array or on a
	 * parse error.
	 */
	public static List<VersionModel> querybyprotocol() {
        List<VersionModel> model = null;
		String url = API.querybyprotocol();
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject jo = new JSONObject(HttpCommon.doGet(url));
				if (jo != null) {
					if (JsonHelper.getString(jo, "resource").equals("0000")) {
						int count = JsonHelper.getInt(jo, "count");
						if (count > 0) {
							JSONArray ary = JsonHelper.getJSONArray(jo,
									"dataResult");
							if (ary != null && ary.length() > 0) {
                                model = new ArrayList<VersionModel>();
								// Unlike the other list DAOs, elements here are not guarded one by
								// one. A JSONException on element i jumps to the outer catch, and
								// because the list already exists, the method returns the i models
								// built before it; a failure at index 2 of 5 yields 2 items.
								for (int i = 0; i < ary.length(); i++) {
									VersionModel vmodel = querybyprotocol(ary
											.getJSONObject(i));
                                    model.add(vmodel);
								}
							}
						}
					}
				}else {
					L.e("","请求数据出错！");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return model;
	}
}
