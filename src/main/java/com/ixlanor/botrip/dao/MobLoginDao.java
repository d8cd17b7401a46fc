/*
 * Logs a user in with a phone number and a second credential, then turns the server's reply into a
 * list of QqLoginModel objects. getQQResp gets its POST parameters from API.MobLogin and posts
 * them to the phoneLogin endpoint, but only when the device reports a connection. It then reads
 * the reply's resource code. For "0000" with a positive count, each dataResult object is passed to
 * QQLoginModelWithJson; the other codes each show a toast instead. The class keeps no state, so
 * either static method can be called alone.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.LoginUtilModel.QqLoginModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobLoginDao {
	private static final String TAG = "QqLoginDao";
	/**
	 * Copies sixteen string fields from one JSON object into a new QqLoginModel. A null object
	 * yields null and an error log instead of a model.
	 */
	public static QqLoginModel QQLoginModelWithJson(JSONObject json) {
		QqLoginModel qqLoginModel = null;
		if (json != null) {
			qqLoginModel = new QqLoginModel();
			qqLoginModel.setId(JsonHelper.getString(json, "id"));
			qqLoginModel.setName(JsonHelper.getString(json, "name"));
			qqLoginModel.setSex(JsonHelper.getString(json, "sex"));
			qqLoginModel.setBirthday(JsonHelper.getString(json, "birthday"));
			qqLoginModel.setPhone(JsonHelper.getString(json, "phone"));
			qqLoginModel.setChat(JsonHelper.getString(json, "chat"));
			qqLoginModel.setChatCode(JsonHelper.getString(json, "chatCode"));
			qqLoginModel.setQq(JsonHelper.getString(json, "qq"));
			qqLoginModel.setQqCode(JsonHelper.getString(json, "qqCode"));
			qqLoginModel.setBlog(JsonHelper.getString(json, "blog"));
			qqLoginModel.setBlogCode(JsonHelper.getString(json, "blogCode"));
			qqLoginModel.setIcon(JsonHelper.getString(json, "icon"));
			qqLoginModel.setBackground(JsonHelper.getString(json, "background"));
			qqLoginModel.setIntegral(JsonHelper.getString(json, "integral"));
			qqLoginModel.setCreateTime(JsonHelper.getString(json, "createTime"));
			qqLoginModel.setIsFirstLogin(JsonHelper.getString(json, "isFirstLogin"));

		} else {
			L.e(TAG, "appointmentModel 空");
		}
		return qqLoginModel;
	}

	/**
	 * Returns null unless the device is connected, the reply is valid JSON, resource is "0000",
	 * count is above zero and dataResult holds at least one item. Callers must treat null as no
	 * result, whatever the cause.
	 */
	public static List<QqLoginModel> getQQResp(String phone, String scrert) {
		HashMap<String, String> LoginParamHashMap = API.MobLogin(phone, scrert);
		JSONObject json;
		String url = API.getServer() + "/museum/rest/viewer/phoneLogin.action";
		String resource = "";
		List<QqLoginModel> qqLoginModels = null;
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				String  result= HttpCommon.doPost(url, LoginParamHashMap);
				json = new JSONObject(result);

				if (json != null) {
					resource = JsonHelper.getString(json, "resource");
					if ("0000".equals(resource)) {
						int count = JsonHelper.getInt(json, "count");
						if (count > 0) {
							JSONArray itembeanArray = JsonHelper.getJSONArray(
									json, "dataResult");
							if (itembeanArray != null
									&& itembeanArray.length() > 0) {
								// The list is created before the loop, so a JSONException at item
								// i is caught outside the loop and the items added before i are
								// still returned.
								qqLoginModels = new ArrayList<QqLoginModel>();
								for (int i = 0; i < itembeanArray.length(); i++) {
									JSONObject itembeanJSONObject = itembeanArray
											.getJSONObject(i);

									QqLoginModel qqLoginModel = QQLoginModelWithJson(itembeanJSONObject);

									qqLoginModels.add(qqLoginModel);

								}
							}
						}
					} else {

						// Each listed non-"0000" code picks its own toast text. Any other code,
						// including an empty one, falls to the last branch.
						if ("0003".equals(resource)) {
							BoApplication.toaskMessage("密码错误,请重新输入");
						} else if ("0004".equals(resource)) {
							BoApplication.toaskMessage("手机号不存在,请重新输入");
						} else if ("0002".equals(resource)) {
							BoApplication.toaskMessage("验证错误,请重新输入");
						} else BoApplication.toaskMessage("未知错误,请重新输入");
					}
				} else {

					L.e(TAG, "请求数据出错！");

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return qqLoginModels;

	}

}
