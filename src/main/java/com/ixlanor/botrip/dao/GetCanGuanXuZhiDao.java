/*
 * Fetches visiting-notes text for an organisation code. It sends a GET to the URL from
 * API.getCanGuanXuZhi and returns the content string of the first dataResult element when resource
 * is "0000" and count is positive.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参观须知Dao
 */
public class GetCanGuanXuZhiDao {

    /**
     * Starts from an empty string, which is returned when the reply fails those checks or does not
     * parse. Elements after index 0 are ignored.
     */
    public static String getCanguanxuzhi(String orgcode){
        String url = API.getCanGuanXuZhi(orgcode);
        String result1 = "";
        try {
            String result = HttpCommon.doGet(url);
            JSONObject jo = new JSONObject(result);
            if (jo != null) {
                String resource = JsonHelper.getString(jo, "resource");
                int count = JsonHelper.getInt(jo, "count");

                if (resource.equals("0000") && count > 0) {
                    JSONArray ja = JsonHelper.getJSONArray(jo, "dataResult");
                    JSONObject temp = ja.getJSONObject(0);
                    String result2 = JsonHelper.getString(temp,"content");
                    result1 = result2;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result1;
    }

}
