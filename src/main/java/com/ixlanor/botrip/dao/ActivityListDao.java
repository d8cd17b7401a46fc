/*
 * Fetches a page of activity records from the server and turns each JSON entry into an
 * ActivityListModel. The public getActivityList builds the request URL through API, checks
 * connectivity, runs a GET through HttpCommon that returns the response text directly, then hands
 * each element of the dataResult array to the private overload. That overload copies the fields
 * one by one. The two overloads share a name and differ only by parameter list, and no state is
 * kept between calls.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListDao {
	/**
	 * 获取活动列表
	 * 单个解析LIST
	 * 
	 * @param json
	 * @return ActivityListModel
	 */
	private static ActivityListModel  getActivityList(JSONObject json) {
		// Returns null for a null argument rather than an empty model; the public overload leaves
		// such results out of its list.
		ActivityListModel  model = null;
		if (json != null ) {
			model = new ActivityListModel();
			// The keys id, limitedNum, signNum, commentNum, collectNum and praiseNum are read with
			// getInt, and every other key is read as a string, so a key that changes type needs
			// its getter changed here too.
			model.setId( (JsonHelper.getInt(json, "id" )));
			model.setOrgCode( (JsonHelper.getString(json, "orgCode" )));
			model.setOrgCodeName( (JsonHelper.getString(json, "orgCodeName" )));
			model.setTitle( (JsonHelper.getString(json, "title" )));
			model.setSubject( (JsonHelper.getString(json, "subject" )));
			model.setHoldingUnit( (JsonHelper.getString(json, "holdingUnit" )));
			model.setStartTime( (JsonHelper.getString(json, "startTime" )));
			model.setEndTime((JsonHelper.getString(json, "endTime" )));
			model.setAddr(( JsonHelper.getString(json, "addr" )));
			model.setSpeaker(( JsonHelper.getString(json, "speaker" )));
			model.setContact(( JsonHelper.getString(json,"contact" )));
			model.setTel(( JsonHelper.getString(json, "tel" )));
			model.setCategory(( JsonHelper.getString(json, "category" )));
			model.setLimitedNum(( JsonHelper.getInt(json, "limitedNum" )));
			model.setSignNum(( JsonHelper.getInt(json, "signNum" )));
			model.setCost((  JsonHelper.getString(json, "cost" )));
			model.setContent(( JsonHelper.getString(json, "content" )));
			model.setCreateTime(( JsonHelper.getString(json, "createTime" )));
			model.setStatus(( JsonHelper.getString(json, "status" )));
			model.setLastTime(( JsonHelper.getString(json, "lastTime" )));
			model.setCover(( JsonHelper.getString(json, "cover" )));
			model.setThumbnail(( JsonHelper.getString(json, "thumbnail" )));
			model.setModifyTime(( JsonHelper.getString(json, "modifyTime" )));
			model.setActivityAttach(( JsonHelper.getString(json, "activityAttach" )));
			model.setCommentNum(( JsonHelper.getInt(json, "commentNum" )));
			model.setCollectNum(( JsonHelper.getInt(json, "collectNum" )));
			model.setYear(( JsonHelper.getString(json, "year" )));
			model.setMonth(( JsonHelper.getString(json, "month" )));
			model.setPraiseNum(( JsonHelper.getInt(json, "praiseNum" )));
			model.setSigned(( JsonHelper.getString(json, "signed" )));
			model.setIfSub(( JsonHelper.getString(json, "ifSub" )));
		}
		return model;
	}

	/**
	 * 联网获取对应活动信息
	 * 
	 * @param userId                               
	 * @param pageIndex                        第几页
	 * @param pageRows                        一页放几个
	 * @param province
	 * @param city
	 * @param museumName
	 * @return List<ActivityListModel>
	 */
	public static List<ActivityListModel> getActivityList(String userId, String pageIndex, String pageRows, String province
			, String city, String museumName) {
		// Stays null, not an empty list, when the device is offline, when the response fails the
		// checks below, or when the response text cannot be parsed, so callers get the same null
		// for no data and for a failed request.
		List<ActivityListModel> list = null;
		// All six string arguments are passed straight to API.queryActiveListByAreaAndName to
		// build the URL.
		String URL = API.queryActiveListByAreaAndName(userId, pageIndex, pageRows, province, city, museumName);
		Log.e("ActivityListDao URL：", URL);
		// Without a connection no request is made and null is returned.
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject json = new JSONObject(HttpCommon.doGet(URL));
				if (json != null) {
					String resource = JsonHelper.getString(json, "resource");
					int count = JsonHelper.getInt(json, "count");
					// Both conditions must hold: resource must equal "0000" and count must be
					// positive, otherwise null is returned even if dataResult has entries.
					if (resource.equals("0000") && count>0) {
						JSONArray array = JsonHelper.getJSONArray(json, "dataResult");
						if (array != null && array.length() > 0) {
							list = new ArrayList<ActivityListModel>();
							for (int i = 0; i < array.length(); i++) {
								// A try around each element means a failing entry is logged and
								// skipped while the rest still load; for example, with three
								// entries where the second is not an object, the list holds two
								// models.
								try {
									ActivityListModel model = ActivityListDao.getActivityList(array.getJSONObject(i));
									if (model != null) {
										list.add(model);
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
