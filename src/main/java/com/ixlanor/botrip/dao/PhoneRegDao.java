/*
 * Registers a user by phone number and password with a POST, and reduces the server's reply to its
 * status code.
 */
package com.ixlanor.botrip.dao;


import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRegDao {

	//手机号注册，返回状态码；未识别时返回请求地址
	public static String reg(String phone,String psd){
		
		// URL doubles as the return value. It is replaced by "0000", "0003" or "0002" when the
		// server sends one of those codes. In every other case, including offline or unparseable
		// replies, the request URL itself comes back.
		String URL = API.phoneRegistered(phone, psd);
		
		if (NetUtils.isConnected(BoApplication.getContext())){
			try {
				
				HashMap<String, String> map = new HashMap<String, String>();
				// phone and psd go to API.phoneRegistered and are also sent in the form body,
				// along with fixed deviceType and clientType values.
				map.put("deviceType", "1");
				map.put("clientType", "2");
				map.put("password", psd);
				map.put("phone", phone);
				JSONObject jsonObject = new JSONObject(HttpCommon.doPost(URL, map));
				if (jsonObject!=null){
					String resource = JsonHelper.getString(jsonObject,"resource");
					if (resource.equals("0000")){
						URL = "0000";
						
						
					}
					else if (resource.equals("0003")){
						URL = "0003";
						
					}else if (resource.equals("0002")){
						URL = "0002";
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return URL;
	}
	
}
