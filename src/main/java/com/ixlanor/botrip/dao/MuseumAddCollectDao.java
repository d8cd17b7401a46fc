/*
 * Sends a GET to the URL built by API.AddCollect and returns the reply's resource field. It
 * returns an empty string when the reply is not valid JSON or lacks that field, and it makes no
 * connectivity check first.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONException;
import org.json.JSONObject;

public class MuseumAddCollectDao {

public static  String add(String viewerId, String busId, String device) {
	String resule = "";
	String url = API.AddCollect(viewerId, busId, device);
	Log.e("收藏博物馆url:", url.toString());
	JSONObject json;
	try {
		json = new JSONObject(HttpCommon.doGet(url));
		if (json != null) {
			resule = json.getString("resource");

		}
	} catch (JSONException e) {
		e.printStackTrace();

	}
	return  resule;
}
}
