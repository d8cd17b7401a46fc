/*
 * Asks the server whether a user has collected an item and returns the value field of the first
 * dataResult entry, or an empty string when that field is not reached.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CangpinCheckCollectExistDao {
	
	/**
	 * 判断是否收藏过藏品
	 * @param userId
	 * @param busId
	 * @param device
	 */
	public static String isExist(String userId,String busId,String device){
		String url = API.checkCangpinCollectExist(userId,busId,device);
		Log.e("判断是否收藏过url:", url);
		String resule = "";
		try {
			JSONObject json = new JSONObject(
					HttpCommon.doGet(url));
			if (json != null) {
				String resCode = json.getString("resource");
				// value is read only when resource is "0000". Any other code leaves the empty
				// string, and so does an empty dataResult or a missing value key, because
				// getJSONObject(0) or getString throws the JSONException caught below.
				if ("0000".equals(resCode)) {
					JsonHelper.getInt(json, "count");
					JSONArray array = JsonHelper
							.getJSONArray(json, "dataResult");
					JSONObject dataResultJObject = array.getJSONObject(0);
					resule = dataResultJObject.getString("value");
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resule;
	}

}
