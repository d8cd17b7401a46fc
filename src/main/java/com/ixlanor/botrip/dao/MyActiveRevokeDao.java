/*
 * Cancels an activity appointment, or checks whether one exists, each with a single GET whose
 * reply is read for a string. sub returns the resource field. checkActiveApp returns the value
 * field of the first dataResult item.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActiveRevokeDao {
	public static String sub(String viewerId, String busId) {
		JSONObject json;
		String resule = "";
		String url = API.revokeActiveApp(viewerId, busId);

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
	/**
	 * 查询是否预约过活动
	 * @param userId
	 * @param activeId
     * @return
     */

	public static String checkActiveApp(String userId, String activeId) {
		JSONObject json;
		String resule = "";
		String url = API.checkActiveApp(userId, activeId);
		Log.e("检查活动预约",url);
		try {
			json = new JSONObject(HttpCommon.doGet(url));
			if (json != null) {
				String resource = json.getString("resource");

					// The result stays "" unless resource is "0000". An empty dataResult makes
					// getJSONObject(0) throw, and the catch then also leaves "".
					if ("0000".equals(resource)) {
						JsonHelper.getInt(json, "count");
						JSONArray itembeanArray = JsonHelper.getJSONArray(
								json, "dataResult");
						JSONObject id = itembeanArray.getJSONObject(0);
						resule = id.getString("value");
					}

			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return resule;
	}
}
