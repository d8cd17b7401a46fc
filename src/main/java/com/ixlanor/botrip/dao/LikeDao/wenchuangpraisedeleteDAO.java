/*
 * Removes a viewer's like from a wenchuang record and returns "0000" only when the reply's
 * resource code is "0000". No connection, another code or unparsable JSON all return the empty
 * string.
 */
package com.ixlanor.botrip.dao.LikeDao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONException;
import org.json.JSONObject;

public class wenchuangpraisedeleteDAO {
	/**
	 * 文创产品取消点赞，成功时返回"0000"，否则返回空串
	 */
	public static String wenchuangpraisedelete(String recordId, String viewerid) {
		String code = "";
		String URL = API.wenchuangpraisedelete(recordId, viewerid);
		Log.e("文创产品取消点赞接口", URL + "");
		if (NetUtils.isConnected(BoApplication.getContext())) {
			String jsonStr;
			try {
				jsonStr = HttpCommon.doGet(URL);
				JSONObject jo = new JSONObject(jsonStr);
				if (jo != null) {
					// A reply without a resource key throws JSONException here, which is caught
					// and leaves code as the empty string.
					String resultCode = jo.getString("resource");
					if ("0000".equals(resultCode)) {
						code = "0000";

					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		return code;
	}
}
