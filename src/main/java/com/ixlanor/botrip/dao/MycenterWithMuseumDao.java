/*
 * Loads a page of the user's collected museums for the personal center. getMyMusuem builds the
 * collection URL, logs it and GETs it when the device is online. When resource is "0000" and count
 * is above zero, it maps each dataResult element through getMyMusuemWithJson into a BoWuGuanModel.
 * Null comes back for offline, error-status, zero-count and unparseable replies.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.CaiNiXiHuan.BoWuGuanModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
	我的中心   我的收藏 Dao
 */
public class MycenterWithMuseumDao {
	private static BoWuGuanModel getMyMusuemWithJson(JSONObject json) {
		// Unlike the news mapper, categoryInfoId and createUser are read as strings here and star
		// is read as a long. A null json returns null without logging.
		BoWuGuanModel boWuGuanModel = null;
		if (json != null) {
			boWuGuanModel = new BoWuGuanModel();

			boWuGuanModel.setId(JsonHelper.getInt(json, "id"));
			boWuGuanModel.setName(JsonHelper.getString(json, "name"));
			boWuGuanModel.setOrgCode(JsonHelper.getString(json, "orgCode"));
			boWuGuanModel.setOrgCodeName(JsonHelper.getString(json,
					"orgCodeName"));
			boWuGuanModel.setCategoryInfoId(JsonHelper.getString(json,
					"categoryInfoId"));
			boWuGuanModel.setStartTime(JsonHelper.getString(json, "startTime"));
			boWuGuanModel.setEndTime(JsonHelper.getString(json, "endTime"));
			boWuGuanModel.setSummary(JsonHelper.getString(json, "summary"));
			boWuGuanModel.setDescription(JsonHelper
					.getString(json, "description"));
			boWuGuanModel.setCover(JsonHelper.getString(json, "cover"));
			boWuGuanModel.setCreateTime(JsonHelper.getString(json, "createTime"));
			boWuGuanModel.setModifyTime(JsonHelper.getString(json, "modifyTime"));
			boWuGuanModel.setCreateUser(JsonHelper.getString(json, "createUser"));
			boWuGuanModel.setLanguage(JsonHelper.getString(json, "language"));
			boWuGuanModel.setStatus(JsonHelper.getString(json, "status"));
			boWuGuanModel.setParentId(JsonHelper.getString(json, "parentId"));
			boWuGuanModel.setThumbnail(JsonHelper.getString(json, "thumbnail"));
			boWuGuanModel.setIsmainhall(JsonHelper.getString(json, "ismainhall"));
			boWuGuanModel.setCommentNum(JsonHelper.getString(json, "commentNum"));
			boWuGuanModel.setPraiseNum(JsonHelper.getString(json, "praiseNum"));
			boWuGuanModel.setCollectNum(JsonHelper.getString(json, "collectNum"));
			boWuGuanModel.setStar(JsonHelper.getLong(json, "star"));

		}
		return boWuGuanModel;
	}

	// 我的收藏
	public static List<BoWuGuanModel> getMyMusuem(String userId, int page,
			int number) {
		// This stays null until a non-empty dataResult array is found. A non-null result can still
		// be empty if every element failed to map.
		List<BoWuGuanModel> list = null;
		String url = API.getMyCollect(userId, page, number);
		Log.e("我的收藏url", url + "");
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				JSONObject jsonObject = new JSONObject(HttpCommon.doGet(url));

				if (jsonObject != null) {

					// 获取服务器返回状态码
					String resource = JsonHelper.getString(jsonObject,
							"resource");
					// 获取返回数据集合的条数
					int count = JsonHelper.getInt(jsonObject, "count");
					// Only the exact string "0000" counts as success here, and any other status
					// leaves the list null.
					if (resource.equals("0000") && count > 0) {
						JSONArray contentJsonArray = JsonHelper.getJSONArray(
								jsonObject, "dataResult");

						if (contentJsonArray != null
								&& contentJsonArray.length() > 0) {

							list = new ArrayList<BoWuGuanModel>();
							for (int i = 0; i < contentJsonArray.length(); i++) {
								// Elements that throw while mapping are printed and skipped, and
								// the loop goes on with the next index.
								try {
									BoWuGuanModel boWuGuanModel = getMyMusuemWithJson(contentJsonArray
											.getJSONObject(i));

									if (boWuGuanModel != null) {
										list.add(boWuGuanModel);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}

					}

				} 
			} catch (JSONException e) {
				// A body that is not valid JSON lands here, and the method returns null.
				e.printStackTrace();
			}

		}
		return list;

	}
}
