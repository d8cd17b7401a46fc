/*
 * Fetches one page of discover entries for a viewer. The viewer id, page number and page size go
 * into the URL, a GET is made when connected, and each "dataResult" element becomes a model
 * through the private parser. Any failed check, missing connection or JSONException gives null.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Discover.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverDao {
	/**
	 * Every field, including the counters and the ifCollect and ifPraise flags, is kept as a
	 * string; a null object yields null.
	 */
	private static DiscoverModel getdiscover(JSONObject jsonObject) {
		DiscoverModel model = null;
		if (jsonObject != null) {
			model = new DiscoverModel();
			model.setId(JsonHelper.getString(jsonObject, "id"));
			model.setSummary(JsonHelper.getString(jsonObject, "summary"));
			model.setOrgCode(JsonHelper.getString(jsonObject, "orgCode"));
			model.setThumbnail(JsonHelper.getString(jsonObject, "thumbnail"));
			model.setCommentNum(JsonHelper.getString(jsonObject, "commentNum"));
			model.setCover(JsonHelper.getString(jsonObject, "cover"));
			model.setName(JsonHelper.getString(jsonObject, "name"));
			model.setPraiseNum(JsonHelper.getString(jsonObject, "praiseNum"));
			model.setIfCollect(JsonHelper.getString(jsonObject, "ifCollect"));
			model.setIfPraise(JsonHelper.getString(jsonObject, "ifPraise"));
			model.setCollectNum(JsonHelper.getString(jsonObject, "collectNum"));
		}
		return model;
	}

	/**
	 * A "0000" response with zero count returns null rather than an empty list.
	 */
	public static List<DiscoverModel> getdiscover(String viewerid,
			int page_num, int page_size) {
		List<DiscoverModel> list = null;
		String URL = API.querydiscover(viewerid, page_num, page_size);
		Log.e("发现url", URL + "");
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				String result = HttpCommon.doGet(URL);
				JSONObject jsonObject = new JSONObject(result);
				if(jsonObject != null)
				{
					String resource = JsonHelper.getString(jsonObject, "resource");
					int count = JsonHelper.getInt(jsonObject, "count");
					if (resource.equals("0000") && count>0) {
						JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject,"dataResult");
						if (jsonArray != null && jsonArray.length() > 0) {
							list = new ArrayList<DiscoverModel>();
							for (int i = 0; i < jsonArray.length(); i++)
							{
								// Elements that throw while being read are printed and skipped,
								// and the others keep their order.
								try {
									DiscoverModel model = getdiscover(jsonArray.getJSONObject(i));
									if(model != null)
									{
										list.add(model);
									}
								} catch (Exception e1) {
									e1.printStackTrace();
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
