/*
 * Fetches one page of the user's personal-center news list and turns it into model objects. The
 * public overload builds the URL from API, checks connectivity and does a GET. It reads the
 * dataResult array only when the reply's resource is "0000" and count is positive. Each array
 * element then goes through the private JSON overload, which copies its fields onto a fresh
 * GetBusinessNewsListByCodeModel. The caller gets null for any offline, error or empty response,
 * so it must null-check the result before use.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.ZiXunModel.GetBusinessNewsListByCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *我的中心  新闻列表 dao
 */

public class MycenterNewsListDao {
	//新闻列表 
		private static GetBusinessNewsListByCodeModel getGetBusinessNewsListByCodeByJson(JSONObject json) {
			// Stays null when json is null, and the caller's null check then drops it. The id,
			// category id, order number and creator are read as ints. The comment, collect and
			// praise counts are kept as strings, so the model's setter types must match these
			// calls.
			GetBusinessNewsListByCodeModel model = null;
			if (json != null) {
				model = new GetBusinessNewsListByCodeModel();
				
				model.setId(JsonHelper.getInt(json,"id"));
				model.setOrgCode(JsonHelper.getString(json,"orgCode"));
				model.setOrgCodeName(JsonHelper.getString(json,"orgCodeName"));
				model.setCategoryInfoId(JsonHelper.getInt(json,"categoryInfoId"));
				model.setCategoryInfoName(JsonHelper.getString(json,"categoryInfoName"));
				model.setTitle(JsonHelper.getString(json,"title"));
				model.setDeputyTitle(JsonHelper.getString(json,"deputyTitle"));
				model.setHappenTime(JsonHelper.getString(json,"happenTime"));
				model.setAuthor(JsonHelper.getString(json,"author"));
				model.setSource(JsonHelper.getString(json,"source"));
				model.setSummary(JsonHelper.getString(json,"summary"));
				model.setContent(JsonHelper.getString(json,"content"));
				model.setCover(JsonHelper.getString(json,"cover"));
				model.setPubStatus(JsonHelper.getString(json,"pubStatus"));
				model.setOrderNo(JsonHelper.getInt(json,"orderNo"));
				model.setCreateTime(JsonHelper.getString(json,"createTime"));
				model.setModifyTime(JsonHelper.getString(json,"modifyTime"));
				model.setCreateUser(JsonHelper.getInt(json,"createUser"));
				model.setLanguage(JsonHelper.getString(json,"language"));
				model.setStatus(JsonHelper.getString(json,"status"));
				model.setThumbnail(JsonHelper.getString(json,"thumbnail"));
				model.setNewsType(JsonHelper.getString(json,"newsType"));
				model.setProvince(JsonHelper.getString(json,"province"));
				model.setCity(JsonHelper.getString(json,"city"));
				model.setOrgType(JsonHelper.getString(json,"orgType"));
				model.setInformation(JsonHelper.getString(json,"information"));
				model.setInformationAttach(JsonHelper.getString(json,"informationAttach"));
				model.setCommentNum(JsonHelper.getString(json,"commentNum"));
				model.setCollectNum(JsonHelper.getString(json,"collectNum"));
				model.setPraiseNum(JsonHelper.getString(json, "praiseNum"));
			} else {
				L.e("空", "GetBusinessNewsListByCodeModel");
			}
			return model;
		}
		//我的中心  请求新闻列表
		public static List<GetBusinessNewsListByCodeModel> getGetBusinessNewsListByCodeByJson(String userid, int page,
				int pageNum) {

			// page and pageNum are passed straight into the URL, and nothing here checks their
			// range.
			String URL = API.getMyCenterNews(userid, page, pageNum);
			List<GetBusinessNewsListByCodeModel> list = null;
			// When offline, no request is made and null is returned, which is the same result as a
			// failed or empty response.
			if (NetUtils.isConnected(BoApplication.getContext())) {
				try {
					JSONObject jsonObject = new JSONObject(
							HttpCommon.doGet(URL));
					if (jsonObject != null) {
						String resource = JsonHelper.getString(jsonObject, "resource");
						int count = JsonHelper.getInt(jsonObject, "count");
						// Both tests are needed: a "0000" status with a count of 0 still yields
						// null rather than an empty list.
						if (resource.equals("0000") && count > 0) {
							JSONArray contentJsonArray = JsonHelper.getJSONArray(jsonObject,"dataResult");
							if (contentJsonArray != null && contentJsonArray.length() > 0) {

								list = new ArrayList<GetBusinessNewsListByCodeModel>();
								for (int i = 0; i < contentJsonArray.length(); i++) {
									// The per-element catch keeps one bad entry from discarding
									// the whole page. With five elements where the third is not an
									// object, the list holds four.
									try {
										GetBusinessNewsListByCodeModel eventListModel = getGetBusinessNewsListByCodeByJson(contentJsonArray.getJSONObject(i));
										if (eventListModel != null) {
											list.add(eventListModel);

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
