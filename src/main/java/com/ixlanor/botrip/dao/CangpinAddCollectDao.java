/*
 * Issues the add-collection GET built by API.AddCangpinCollect and returns the top-level resource
 * code as a string, with no connectivity check first.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONException;
import org.json.JSONObject;

public class CangpinAddCollectDao {
	
	/**
	 * 添加藏品收藏
	 * 
	 * @param userId
	 * @param busId
	 * @param device
	 * @return 
	 */
	public static String  add(String userId,String busId,String device) {
		String url = API.AddCangpinCollect(userId,busId,device);
		Log.e("收藏url:", url);
		String resule = "";
		try {
			JSONObject json = new JSONObject(
					HttpCommon.doGet(url));
			if (json != null) {
				// getString throws JSONException when resource is missing, leaving resule as the
				// empty string.
				resule = json.getString("resource");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resule;

	}

}
