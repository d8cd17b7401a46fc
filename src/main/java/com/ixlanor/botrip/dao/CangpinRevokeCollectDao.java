/*
 * Sends the revoke-collection GET built by API.revokeCangpinCollect and returns the response's
 * top-level resource code, without a connectivity check.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONException;
import org.json.JSONObject;

public class CangpinRevokeCollectDao {
	
	/**
	 * 取消收藏
	 * @param userId
	 * @param busId
	 * @param device
	 * @return
	 */
	
	public static String revoke(String userId,String busId,String device) {
		String url = API.revokeCangpinCollect(userId,busId,device);
		Log.e("取消收藏url:", url);
		String resule = "";
		try {
			JSONObject json = new JSONObject(
					HttpCommon.doGet(url));
			if (json != null) {
				// A missing resource key, or response text that does not parse, makes getString or
				// the constructor throw JSONException, so the empty string is returned.
				resule = json.getString("resource");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resule;

	}

}
