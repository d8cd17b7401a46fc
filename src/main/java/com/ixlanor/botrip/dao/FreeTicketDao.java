/*
 * Queries a page of tickets filtered by area, city and organisation name. The five string
 * arguments build the URL, a GET is sent when connected, and each "dataResult" element is turned
 * into a model. No connection, a status other than "0000", a zero count, an empty array or a
 * JSONException returns null.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.FreeTicket.FreeTicketModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 门票查询
 *
 */
public class FreeTicketDao {
	/**
	 * star is read as a long and the rest, price included, as strings; null input yields null.
	 */
	private static FreeTicketModel getfreeticket(JSONObject jsonObject) {
		FreeTicketModel model = null;
		if (jsonObject != null) {
			model = new FreeTicketModel();
			model.setId(JsonHelper.getString(jsonObject,"id"));
			model.setOrgCodeName(JsonHelper.getString(jsonObject,"orgCodeName"));
			model.setOrgCode(JsonHelper.getString(jsonObject,"orgCode"));
			model.setStar(JsonHelper.getLong(jsonObject,"star"));
			model.setSummary(JsonHelper.getString(jsonObject,"summary"));
			model.setPrice(JsonHelper.getString(jsonObject,"price"));
		}
		return model;
	}

	/**
	 * Paging values arrive as strings and are passed to the URL builder unchanged.
	 */
	public static List<FreeTicketModel> getfreeticket(String pageindex,
			String pagerow, String areaDesc, String cityDesc,String orgcodename) {
		List<FreeTicketModel> list = null;
		String URL = API.querymenpiaolistbyareaandname(pageindex, pagerow, areaDesc, cityDesc,orgcodename);
		Log.e("免费门票URL。。。。。。。。", URL + "");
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
						if (jsonArray != null && jsonArray.length() > 0)
						{
							list = new ArrayList<FreeTicketModel>();
							for (int i = 0; i < jsonArray.length(); i++)
							{
								// A failure on one element is printed and that element dropped;
								// e.g. five elements with one bad yield four models.
								try {
									FreeTicketModel model = getfreeticket(jsonArray.getJSONObject(i));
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
