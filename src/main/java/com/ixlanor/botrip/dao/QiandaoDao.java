/*
 * Sends a GET to the sign URL that API.addSign builds for an id and turns the reply's "resource"
 * code into a Chinese label for the caller. With no network it returns "" without making the
 * request.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONException;
import org.json.JSONObject;

public class QiandaoDao {

    public static String isQiandao(String id) {
        String result = "";

        String URL = API.addSign(id);
        Log.e("URL。。。", URL.toString());
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doGet(URL));
            if (jsonObject != null) {
                String resource = JsonHelper.getString(jsonObject, "resource");
                // "0000" maps to the success label and "0004" to the already-signed label; any
                // other code, a non-JSON reply or no connection leaves "".
                if (resource.equals("0000")) {
                    result = "成功";
                } else if (resource.equals("0004")) {
                    result = "已签到";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
