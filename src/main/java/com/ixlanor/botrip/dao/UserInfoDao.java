/*
 * Loads a viewer's profile from the server by id and maps each "dataResult" element to a
 * UserInfoModel. The public getuserinfo(String) requests the viewer URL when online and checks
 * that "resource" is "0000" and "count" is positive. It then calls the private
 * getuserinfo(JSONObject) overload for each element; the two share one name and differ only in
 * parameter type.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Mycenter.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息DAO
 */
public class UserInfoDao {
	/**
	 * Reads every field as a string, including the counts, integral and id; only ifSign is read as
	 * a boolean. The grade comes from the capitalised key "Grade" rather than a lowercase one.
	 * Returns null only for a null object.
	 */
	private static UserInfoModel getuserinfo(JSONObject jo) {
		UserInfoModel uhm = null;
		if (jo != null) {
			uhm = new UserInfoModel();
			uhm.setBackground(JsonHelper.getString(jo, "background"));
			uhm.setBirthday(JsonHelper.getString(jo, "birthday"));
			uhm.setBlog(JsonHelper.getString(jo, "blog"));
			uhm.setBlogCode(JsonHelper.getString(jo, "blogCode"));
			uhm.setChat(JsonHelper.getString(jo, "chat"));
			uhm.setChatCode(JsonHelper.getString(jo, "chatCode"));
			uhm.setCollectCount(JsonHelper.getString(jo, "collectCount"));
			uhm.setCommentCount(JsonHelper.getString(jo, "commentCount"));
			uhm.setCreateTime(JsonHelper.getString(jo, "createTime"));
			uhm.setGrade(JsonHelper.getString(jo, "Grade"));
			uhm.setIcon(JsonHelper.getString(jo, "icon"));
			uhm.setId(JsonHelper.getString(jo, "id"));
			uhm.setIfSign(JsonHelper.getBoolean(jo, "ifSign"));
			uhm.setIntegral(JsonHelper.getString(jo, "integral"));
			uhm.setIsFirstLogin(JsonHelper.getString(jo,"isFirstLogin"));
			uhm.setName(JsonHelper.getString(jo, "name"));
			uhm.setPassword(JsonHelper.getString(jo, "password"));
			uhm.setPhone(JsonHelper.getString(jo, "phone"));
			uhm.setQq(JsonHelper.getString(jo, "qq"));
			uhm.setQqCode(JsonHelper.getString(jo, "qqCode"));
			uhm.setSex(JsonHelper.getString(jo, "sex"));
			uhm.setShareCount(JsonHelper.getString(jo, "shareCount"));
			uhm.setBasePhone(JsonHelper.getString(jo, "basePhone"));
		}

		return uhm;
	}

	/**
	 * Returns null, not an empty list, when offline, on a code other than "0000", on a count of 0
	 * or less, on a missing or empty "dataResult", or on a reply that fails to parse.
	 */
	public static List<UserInfoModel> getuserinfo(String id) {
		List<UserInfoModel> list = null;
		JSONObject jo;
		JSONArray ary;
		String URL = API.getViewer(id);
		Log.e("url", URL + "");

		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				jo = new JSONObject(HttpCommon.doGet(URL));
				if (jo != null) {
					String resource = JsonHelper
							.getString(jo, "resource");// 0000为正确
					int count = JsonHelper.getInt(jo, "count");// 当前条数
					if (resource.equals("0000") && count > 0) {
						ary = JsonHelper.getJSONArray(jo, "dataResult");
						if (ary != null && ary.length() > 0) {
							list = new ArrayList<UserInfoModel>();
							for (int i = 0; i < ary.length(); i++) {
								// Each element is guarded on its own, so a malformed entry is
								// printed and skipped while the rest are kept.
								try {
									UserInfoModel uhm = getuserinfo(ary
											.getJSONObject(i));
									if (uhm != null) {
										list.add(uhm);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}
}
