/*
 * Asks the server whether a viewer has already liked an activity record and returns the value of
 * the first dataResult entry. The URL comes from API, is logged, and is fetched only while
 * NetUtils reports a connection. Any failed step leaves the empty-string default.
 */
package com.ixlanor.botrip.dao.LikeDao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class checkpraiseexistbyactiveDAO {
	/**
	 * 判断该用户是否已对活动点赞，返回dataResult第一项的value，失败时返回空串
	 */
	public static String checkpraiseexistbyactive(String recordId, String viewerid) {
		String code = "";
		String URL = API.checkpraiseexistbyactive(recordId, viewerid);
		Log.e("判断活动是否已经点赞接口", URL + "");
		if (NetUtils.isConnected(BoApplication.getContext())) {
			String jsonStr;
			try {
				jsonStr = HttpCommon.doGet(URL);
				JSONObject jo = new JSONObject(jsonStr);
				if (jo != null) {
					String resultCode = jo.getString("resource");
					if ("0000".equals(resultCode)) {
						JSONArray picsArray = JsonHelper.getJSONArray(jo, "dataResult");
						// An empty dataResult array makes getJSONObject(0) throw JSONException,
						// which the catch turns into an empty result rather than a crash.
						JSONObject picObj = (JSONObject) picsArray.getJSONObject(0);
						code = picObj.getString("value");

					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		return code;
	}
}
