/*
 * Asks the server whether a phone number is already registered and returns the "value" of the
 * first "dataResult" entry. It returns an empty string when offline, on a code other than "0000",
 * on a zero count or on a parse failure.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class phoneExistDAO {
	public static String phoneexist(String phone) {
		String back = "";
		String Url = API.phoneexist(phone);
		Log.e("查看是否手机号已经存在", Url);
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject jo = new JSONObject(HttpCommon.doGet(Url));
				if (null != jo) {
					if (JsonHelper.getString(jo, "resource").equals("0000")) {
						int count = JsonHelper.getInt(jo, "count");
						if (count > 0) {
							JSONArray ary = JsonHelper.getJSONArray(jo,
									"dataResult");
							// Only index 0 is read and any further entries are ignored; jo is
							// reused to hold that element.
							jo = ary.getJSONObject(0);
							back = JsonHelper.getString(jo, "value");
						}
					}
				}else {
					L.e("", "请求数据出错！");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}



		return back;
	}
}
