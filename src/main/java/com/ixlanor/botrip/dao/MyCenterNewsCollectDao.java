/*
 * Sends three GET requests for a news item, to add it to the viewer's collection, revoke it, or
 * check whether it is collected, each keyed by viewer, business id and category. Each returns a
 * string taken from the response. None of them checks connectivity first, and each returns an
 * empty string when parsing fails.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：收藏新闻动态接口
 */
public class MyCenterNewsCollectDao {

    /**
     * Returns the raw "resource" status. jo.getString throws when the key is missing, and the
     * catch then leaves the result as "".
     */
    public static String AddNewsCollect(String viewerId, String busId, String category){
        String resule = "";
        String url = API.AddNewsCollect(viewerId,busId,category);
        Log.e("收藏新闻url:",url);
        try {
            JSONObject jo = new JSONObject(HttpCommon.doGet(url));
            if(jo!=null){
                resule = jo.getString("resource");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resule;
    }

    /**
     * Follows the same flow as AddNewsCollect, but builds its URL with API.revokeNewsCollect.
     */
    public static String revokeNewsCollect(String viewerId, String busId, String category){
        String resule = "";
        String url = API.revokeNewsCollect(viewerId,busId,category);
        Log.e("收藏新闻url:",url);
        try {
            JSONObject jo = new JSONObject(HttpCommon.doGet(url));
            if(jo!=null){
                resule = jo.getString("resource");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resule;
    }

    /**
     * Only a "0000" status leads to reading "value" from the first dataResult element, and any
     * other status returns "". An empty dataResult makes getJSONObject(0) throw JSONException,
     * which is caught, so "" is returned in that case too.
     */
    public static String checkNewsCollectExist(String viewerId, String busId, String category){
        String resule = "";
        String url = API.checkNewsCollectExist(viewerId,busId,category);
        Log.e("收藏新闻url:",url);
        try {
            JSONObject jo = new JSONObject(HttpCommon.doGet(url));
            if(jo!=null){
                String source= jo.getString("resource");
                if("0000".equals(source)){
                    JsonHelper.getInt(jo, "count");
                    JSONArray ja = JsonHelper.getJSONArray(jo, "dataResult");
                    resule = ja.getJSONObject(0).getString("value");
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resule;
    }
}
