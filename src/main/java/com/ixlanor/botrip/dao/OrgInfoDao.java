/*
 * Searches museums by area or name and converts each result into an OrgInfoModel. getOrgInfoDao
 * builds the search URL from province, city, museum name and coordinates, then GETs it when
 * online. After checking for resource "0000" and a positive count, it maps each dataResult element
 * through the public getOrgInfoWithJson, which other code can also call on a single JSON object.
 * The result is null when offline, and also on an error status, a zero count or an empty array.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.OrgInfoModel.OrgInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <机构信息>
 * 
 */

public class OrgInfoDao {

	/**
	 * Log tag used for the request-error message in getOrgInfoDao.
	 */
	private static final String TAG="CangPinDao";
	public static OrgInfoModel getOrgInfoWithJson(JSONObject json){
		// Several keys differ in case from the rest (Summary, Tel, Qq), so those lookups match
		// only when the server sends exactly that casing. Every field, including id, longitude and
		// latitude, is kept as a string.
		OrgInfoModel orgInfoModel=null;
		if (json!=null) {
			
			orgInfoModel=new OrgInfoModel();
			orgInfoModel.setId(JsonHelper.getString(json, "id"));
			orgInfoModel.setName(JsonHelper.getString(json, "name"));
			orgInfoModel.setOrgCode(JsonHelper.getString(json, "orgCode"));
			orgInfoModel.setOrgType(JsonHelper.getString(json, "orgType"));
			orgInfoModel.setSummary(JsonHelper.getString(json, "Summary"));
			orgInfoModel.setTel(JsonHelper.getString(json, "Tel"));
			
			orgInfoModel.setMobile(JsonHelper.getString(json, "mobile"));
			orgInfoModel.setFax(JsonHelper.getString(json, "fax"));
			orgInfoModel.setPostCode(JsonHelper.getString(json, "postCode"));
			orgInfoModel.setAddr(JsonHelper.getString(json, "addr"));
			orgInfoModel.setEmail(JsonHelper.getString(json, "email"));
			orgInfoModel.setQq(JsonHelper.getString(json, "Qq"));
			orgInfoModel.setContact(JsonHelper.getString(json, "contact"));
			orgInfoModel.setLogo(JsonHelper.getString(json, "logo"));
			orgInfoModel.setPlanarCode(JsonHelper.getString(json, "planarCode"));
			orgInfoModel.setLanguage(JsonHelper.getString(json, "language"));
			orgInfoModel.setProvince(JsonHelper.getString(json, "province"));
			orgInfoModel.setCity(JsonHelper.getString(json, "city"));
			orgInfoModel.setCounty(JsonHelper.getString(json, "county"));
			orgInfoModel.setLongitude(JsonHelper.getString(json, "longitude"));
			orgInfoModel.setLatitude(JsonHelper.getString(json, "latitude"));
			orgInfoModel.setRange(JsonHelper.getString(json, "range"));
			orgInfoModel.setKeyValue(JsonHelper.getString(json, "keyValue"));
			orgInfoModel.setHotLine(JsonHelper.getString(json, "hotLine"));
			
		} else {

			L.e("空", "OrgInfoDao");

		}
		
		return orgInfoModel;
		
		
	}

    public static List<OrgInfoModel> getOrgInfoDao(String province, String city, String museumName, String latitude, String longitude) {
        String url = API.searchMuseumByArea(province, city, museumName, latitude, longitude);
        Log.e("OrgInfoDao 机构信息",url);
        List<OrgInfoModel> orgInfoModels = null;
        if (NetUtils.isConnected(BoApplication.getContext())){
            try {
                JSONObject jsonObject = new JSONObject(HttpCommon.doGet(url));
                if (jsonObject!=null){
                    String resource = JsonHelper.getString(jsonObject,"resource");
                    // Status and count are checked in separate steps here, but the effect matches
                    // the other DAOs: the array is read only for "0000" with a count above zero.
                    if (resource.equals("0000")){
                        int count = JsonHelper.getInt(jsonObject,"count");
                        if (count>0){
                            JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject,"dataResult");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // The list exists before the loop and there is no per-element
                                // catch. So a JSONException on element i jumps to the outer catch,
                                // and the caller receives the entries parsed before i. With four
                                // results and a bad third, two come back.
                                orgInfoModels = new ArrayList<OrgInfoModel>();
                                for (int i =0 ;i < jsonArray.length() ;i++){
                                    OrgInfoModel model = getOrgInfoWithJson(jsonArray.getJSONObject(i));
                                    orgInfoModels.add(model);
                                }
                            }
                        }
                    }
                }else {
                    L.e(TAG,"请求数据出错！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return orgInfoModels;
    }
}
