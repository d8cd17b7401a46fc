/*
 * Looks up service details by area and name and maps each returned item to a MuseumServiceModel.
 * The public getmusuemservice passes five filter strings to API.queryServiceByAreaAndName and
 * fetches the URL only when connected. It then hands each dataResult object to the private
 * overload of the same name. The result is null unless resource is "0000", count is positive and
 * dataResult has items; items that throw while being read are skipped.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.MuseumService.MuseumServiceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MuseumServiceDao {

	/**
	 * Reads star as a long and the other eleven fields as strings. A null object gives null, with
	 * no log.
	 */
	private static MuseumServiceModel getmusuemservice(JSONObject json) {
		MuseumServiceModel musuemServiceModel = null;
		if (json != null) {
			musuemServiceModel = new MuseumServiceModel();
			musuemServiceModel.setStar(JsonHelper.getLong(json, "star"));
			musuemServiceModel.setContent(JsonHelper.getString(json, "content"));
			musuemServiceModel.setCity(JsonHelper.getString(json, "city"));
			musuemServiceModel.setId(JsonHelper.getString(json, "id"));
			musuemServiceModel.setOrgCode(JsonHelper.getString(json, "orgCode"));
			musuemServiceModel.setOrgCodeName(JsonHelper.getString(json,
					"orgCodeName"));
			musuemServiceModel.setProduct(JsonHelper.getString(json, "product"));
			musuemServiceModel.setProvince(JsonHelper
					.getString(json, "province"));
			musuemServiceModel.setShop(JsonHelper.getString(json, "shop"));
			musuemServiceModel.setSpecial(JsonHelper.getString(json, "special"));
			musuemServiceModel.setToilet(JsonHelper.getString(json, "toilet"));
			musuemServiceModel
					.setSpeaker(JsonHelper.getString(json, "speaker"));

		}
		return musuemServiceModel;
	}

	/**
	 * Both resource and count are read before a single combined check, so a "0000" reply with a
	 * count of zero returns null, just as an error code does.
	 */
	public static List<MuseumServiceModel> getmusuemservice(String orgCodeId,
			String orgCodeName, String shangJiCityId, String xianJiCityName,
			String name) {
		List<MuseumServiceModel> musuemServiceModels=null;
		JSONObject json;
		String url = API.queryServiceByAreaAndName(orgCodeId, orgCodeName,
				shangJiCityId, xianJiCityName,name);
		Log.e("根据地区、博物馆查询馆内服务设施列表接口URL。。。", url.toString());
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

							musuemServiceModels = new ArrayList<MuseumServiceModel>();
							// A catch on each item keeps one bad entry from dropping the whole
							// list, and null models are not added.
							for (int i = 0; i < itembeanArray.length(); i++) {
								try {
									JSONObject itembeanJSONObject = itembeanArray
											.getJSONObject(i);
									MuseumServiceModel model = getmusuemservice(itembeanJSONObject);

									if (model != null) {
										musuemServiceModels.add(model);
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
		return musuemServiceModels;

	}

}
