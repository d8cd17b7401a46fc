/*
 * Asks the server for a start-up record with a GET to the URL from API.querystart and returns the
 * "cover" string of the first "dataResult" element. The result is "" when offline, when resource
 * is not "0000", when count is not positive or when the reply cannot be read.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryStartDAO {

    public static String QueryStart() {
        String result = "";
        String URL = API.querystart();
        Log.d("ad", ""+URL);
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return result;
        }

        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doGet(URL));
            if (jsonObject != null) {
                String resource = JsonHelper.getString(jsonObject, "resource");
                int count = JsonHelper.getInt(jsonObject, "count");
                if (resource.equals("0000") && count > 0) {
                    JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject, "dataResult");
                    // Only element 0 is used; if the array is empty despite a positive count,
                    // getJSONObject(0) throws JSONException and "" is returned.
                    result = JsonHelper.getString(jsonArray.getJSONObject(0), "cover");
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;

    }

}
