/*
 * Revokes a collection entry by a GET to the URL from API.revokeMesuemCollect. It returns the
 * reply's resource field, or an empty string if the reply is not valid JSON or lacks that field.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONException;
import org.json.JSONObject;

public class MuseumRevokeCollectDao {
	public static  String  revoke(String viewerId, String busId, String busType) {
		JSONObject json;
		String resule = "";
		String url = API.revokeMesuemCollect(viewerId, busId, busType);
		Log.e("取消收藏博物馆url:", url.toString());

		try {
			json = new JSONObject(HttpCommon.doGet(url));
			if (json != null) {
				resule = json.getString("resource");

			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return resule;
	}

}
