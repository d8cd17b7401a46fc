/*
 * Asks the server whether the viewer with the given id has signed in, and returns the reply's
 * "value" field when "resource" is "0000".
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONException;
import org.json.JSONObject;

public class isQiandaoDao {
	public static String isQiandao(String id){
		String Url=API.checkifsign(id);
		// falls back to an empty value when the sign-in state can't be read
		String back ="";
		Log.e("是否签到URL。。。",Url.toString());
		// No request is made while offline. Only JSONException is caught, so any other exception
		// thrown by the request reaches the caller.
		if(NetUtils.isConnected(BoApplication.getContext())){
			try {
				JSONObject jo=new JSONObject(HttpCommon.doGet(Url));
				if(null!=jo){
					if(JsonHelper.getString(jo, "resource").equals("0000")){
						back=JsonHelper.getString(jo, "value");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		
		return back;
		
	}
}
