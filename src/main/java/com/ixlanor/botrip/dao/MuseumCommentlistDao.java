/*
 * Fetches one page of comments and maps each returned JSON object to a MuseumCommentlistModel. The
 * public getMuseumcommentlist requests the URL built from page index, page size and id. The
 * private overload of the same name converts single items, and the two differ only by their
 * parameters. A list is returned only when resource is "0000", count is positive and dataResult is
 * non-empty. Every other path, including no connection or a reply that is not valid JSON, yields
 * null.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.MuseumModel.MuseumCommentlistModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MuseumCommentlistDao {
	
	/**
	 * Reads id as an int and seven fields as strings; a null object returns null.
	 */
	private static MuseumCommentlistModel getMuseumcommentlist(JSONObject json) {
		MuseumCommentlistModel museumModel = null;
		if (json != null) {
			museumModel = new MuseumCommentlistModel();
			museumModel.setId(JsonHelper.getInt(json, "id"));
			museumModel.setCategory(JsonHelper.getString(json, "category"));
			museumModel.setBusId(JsonHelper.getString(json, "busId"));
			museumModel.setViewerId(JsonHelper.getString(json, "viewerId"));
			museumModel.setContent(JsonHelper.getString(json, "content"));
			museumModel.setDevice(JsonHelper.getString(json, "device"));
			museumModel.setAddr(JsonHelper.getString(json, "addr"));
			museumModel.setCreateTime(JsonHelper.getString(json, "createTime"));

		} else {
			Log.d("空", "MuseumCommentlistModelDao");
		}
		return museumModel;
	}

	public static List<MuseumCommentlistModel> getMuseumcommentlist(
			int pageIndex, int pageRows, String id) {
		List<MuseumCommentlistModel> museumCommentlistModels =null;
		JSONObject json;
		String url = API.MuseumCommentList(pageIndex, pageRows,id);
String resource;
		if (NetUtils.isConnected(BoApplication.getContext())) {
			try {
				json = new JSONObject(HttpCommon.doGet(url));

				if (json != null) {


					resource = JsonHelper.getString(json, "resource");

					int count = JsonHelper.getInt(json, "count");

					if (resource.equals("0000")&&count>0) {

						JSONArray itembeanArray = JsonHelper.getJSONArray(
								json, "dataResult");
						if (itembeanArray != null && itembeanArray.length() > 0) {
							museumCommentlistModels=new ArrayList<MuseumCommentlistModel>();
							// Each item has its own try, so one malformed entry is skipped and the
							// loop goes on. The returned list can therefore be shorter than
							// dataResult, or even empty.
							for (int i = 0; i < itembeanArray.length(); i++) {
								try {
									JSONObject itembeanJSONObject = itembeanArray
											.getJSONObject(i);

									MuseumCommentlistModel museumcommentlistmodel = getMuseumcommentlist(itembeanJSONObject);

									if (museumcommentlistmodel != null) {
										museumCommentlistModels
												.add(museumcommentlistmodel);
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
		return museumCommentlistModels;
	}

}
