/*
 * Sends a password change for one user and reports the server's status. Both passwords pass
 * through MD5ByLower and go into the URL, and again into the POST body alongside the user id and
 * fixed device and client type values.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.COMMON.UtilityCommon;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePsdDao {

	public static String changepsd(String userid, String oldpsd, String newpsd) {
		String error = "";
		String URL = API.changePassword(userid, UtilityCommon.MD5ByLower(oldpsd), UtilityCommon.MD5ByLower(newpsd));
		if (NetUtils.isConnected(BoApplication.getContext())) {
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("deviceType", "1");
			post.put("clientType", "2");
			post.put("id", userid);
			post.put("oldPwd", UtilityCommon.MD5ByLower(oldpsd));
			post.put("newPwd",UtilityCommon.MD5ByLower(newpsd));

			try {
				String result = HttpCommon.doPost(URL, post);
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject != null) {
					String resource = JsonHelper.getString(jsonObject,"resource");
					// Only "0000" and "0003" are passed back; any other status, no connection or a
					// JSONException leaves the empty string.
					if (resource.equals("0000")) {
						error = "0000";
					} else if (resource.equals("0003")) {
						error = "0003";
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return error;
	}
}
