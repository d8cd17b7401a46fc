/*
 * Loads a museum's calendar entries and maps each into a CalendarModel. getCalendarDao asks
 * API.OpenOrClose for the URL and, when connected, runs a GET through HttpCommon. It then passes
 * each dataResult element to getCalendarModel, which copies eight string fields. Every field here,
 * id included, is read as a string.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.CalendarMode.CalendarModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarDao {

	/**
	 * 日历解析
	 * 
	 * @param json
	 * @return
	 */
	public static CalendarModel getCalendarModel(JSONObject json) {
		// Returns null only for a null argument; otherwise a model is built whichever keys are
		// present.
		CalendarModel calendarModel = null;
		if (json != null) {
			calendarModel = new CalendarModel();
			// 赋值id
			calendarModel.setId(JsonHelper.getString(json, "id"));
			// 赋值机构代码
			calendarModel.setOrgCode(JsonHelper.getString(json, "orgCode"));
			// 赋值开馆闭馆时间
			calendarModel.setBusDate(JsonHelper.getString(json, "busDate"));
			// 赋值开馆闭馆
			calendarModel.setCategory(JsonHelper.getString(json, "category"));
			// 赋值类型
			calendarModel.setFixedType(JsonHelper.getString(json, "fixedType"));
			// 赋值描述
			calendarModel.setExplain(JsonHelper.getString(json, "explain"));
			// 赋值状态
			calendarModel.setStatus(JsonHelper.getString(json, "status"));
			// 赋值创建时间
			calendarModel.setCreateTime(JsonHelper.getString(json, "createTime"));
		}
		return calendarModel;
	}

	/**
	 * 博物馆日历
	 * 
	 * @param http
	 * @param orgCode
	 * @return
	 */
	public static List<CalendarModel> getCalendarDao(String http, String orgCode) {
		// Null is returned when offline, when resource is not "0000", when count is zero or less,
		// or when the response text fails to parse, and callers cannot tell these cases apart from
		// the result.
		List<CalendarModel> calendarlist = null;
		String url = API.OpenOrClose(http, orgCode);
		Log.e("CalendarDao日历URL：", url);
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject json = new JSONObject(HttpCommon.doGet(url));
				if (json != null) {
					// 解析日历
					String calendarInfoResource = JsonHelper.getString(json, "resource");
					// Only the resource mismatch and the null-json branch are logged; a count of
					// zero or less returns null with no log line.
					if (calendarInfoResource.equals("0000")) {
						int calendarCount = JsonHelper.getInt(json, "count");
						if (calendarCount > 0) {
							JSONArray array = JsonHelper.getJSONArray(json, "dataResult");
							if (array != null && array.length() > 0) {
								calendarlist = new ArrayList<CalendarModel>();
								// There is no per-element catch, so a non-object entry throws
								// JSONException to the outer catch, and the method then returns
								// the entries parsed before it; for example, if the third of five
								// entries fails, two models come back.
								for (int i = 0; i < array.length(); i++) {
									CalendarModel calendarModel = CalendarDao.getCalendarModel(array.getJSONObject(i));
									if (calendarModel != null) {
										calendarlist.add(calendarModel);
									}
								}
							}
						}
					} else {
						Log.e("CalendarDao", "获取数据失败");
					}
				} else {
					Log.e("CalendarDao", "网络请求失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return calendarlist;
	}
}
