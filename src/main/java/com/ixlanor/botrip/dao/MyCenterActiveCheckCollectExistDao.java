/*
 * Asks the server whether a user has collected an activity and returns the value field of the
 * first dataResult item. It does one GET, with no connectivity check, and keeps no state.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterActiveCheckCollectExistDao {

	public static String isExist(String userId, String activeId, String type) {
		JSONObject json;
		String resule = "";
		String url = API.checkActiveCollectExist(userId, activeId, type);
		Log.e("判断是否收藏过url:", url.toString());

		try {
			json = new JSONObject(HttpCommon.doGet(url));
			if (json != null) {
				String resource = json.getString("resource");
				// Any resource other than "0000" leaves the result empty. A "0000" reply with an
				// empty dataResult also ends as "", through the JSONException catch.
				if ("0000".equals(resource)) {
					JsonHelper.getInt(json, "count");
					JSONArray itembeanArray = JsonHelper.getJSONArray(json,
							"dataResult");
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
