/*
 * Fetches the category list for one organisation code. getCategoryDao builds the URL and issues a
 * GET when the device is connected. After checking the status fields, it hands each element of
 * "dataResult" to getCategoryForJson and stamps the requested orgCode onto every model. The result
 * is null when there is no connection, the status is not "0000", the count is zero or the array is
 * missing or empty.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.DianCangModel.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDao {
	private static final String TAG = "CategoryDao";
	/**
	 * Copies id, name, count and resource into a new model; a null object yields null and a log
	 * line.
	 */
	public static CategoryModel getCategoryForJson(JSONObject jsonObject) {
		CategoryModel model = null;
		if (jsonObject != null) {
			model = new CategoryModel();
			model.setId(JsonHelper.getInt(jsonObject, "id"));
			model.setName(JsonHelper.getString(jsonObject, "name"));
			model.setCount(JsonHelper.getInt(jsonObject, "count"));
			model.setResource(JsonHelper.getString(jsonObject, "resource"));	
		}
		else {
			L.e("空", TAG);
		}
		return model;
	}
	public static List<CategoryModel> getCategoryDao(String orgCode) {
		List<CategoryModel> list = null;
		String url = API.category(orgCode);
		L.e("请求的URL:", url);
		if (NetUtils.isConnected(BoApplication.getContext()))
		{
			try
			{
				JSONObject jsonObject = new JSONObject(HttpCommon.doGet(url));
				if(jsonObject != null)
				{
					String resource=JsonHelper.getString(jsonObject, "resource");
					if (resource.equals("0000")) {
						int dataResultCount = JsonHelper.getInt(jsonObject, "count");
						if (dataResultCount > 0)
						{
							JSONArray jsonArray =JsonHelper.getJSONArray(jsonObject, "dataResult");
							if (jsonArray == null || jsonArray.length() <= 0)
								return null;
							// The list exists before the loop, so if getJSONObject throws midway,
							// the catch below still returns the elements parsed so far, e.g. two
							// of three.
							list = new ArrayList<CategoryModel>();
							for (int i = 0; i < jsonArray.length(); i++)
							{
								CategoryModel model = getCategoryForJson(jsonArray.getJSONObject(i));
								model.setOrgCode(orgCode);
								list.add(model);
							}
						}
					} else
						L.e(TAG, "请求出错！");
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}
}
