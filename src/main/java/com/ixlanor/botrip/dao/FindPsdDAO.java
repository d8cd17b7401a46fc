/*
 * Resets the password for a phone number. It posts the phone, the new password, fixed device and
 * client type values and a computed sign, and returns the response's "resource" string.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.COMMON.UtilityCommon;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 找回密码
 */
public class FindPsdDAO {
	private static HashMap<String, String> poster(String phone,String newpsd) {
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("deviceType", "1");
		post.put("clientType", "2");
		post.put("phone", "" + phone);
		post.put("newPwd", newpsd);
		// The sign is computed before it is added to the map, so it covers only the four fields
		// above; fields added after this line are left unsigned.
		String securityCode = UtilityCommon.createSecurityCode(post);
		post.put("sign", securityCode);
		return post;
	}

	public static String findpsd(String phone,String newpsd) {
		String error = "";
		String URL = API.getServer() + "/museum/rest/viewer/resetPwd.action";
		HashMap<String, String> post = new HashMap<String, String>();
		post = poster(phone,newpsd);
		try {
			String result = HttpCommon.doPost(URL, post);
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject != null) {
				// org.json getString throws when "resource" is absent; the catch then leaves the
				// empty string as the result.
				error = jsonObject.getString("resource");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return error;
	}
}
