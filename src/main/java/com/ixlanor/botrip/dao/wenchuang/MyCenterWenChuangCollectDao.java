/*
 * Adds a user's collection mark on a cultural product, removes it, and checks whether it exists.
 * Each method builds a URL through API, issues a GET and reads the "resource" field of the reply.
 * Unlike the list loaders there is no connectivity check, and failures come back as an empty
 * string rather than null.
 */
package com.ixlanor.botrip.dao.wenchuang;

import android.util.Log;

import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MyCenterWenChuangCollectDao
 * @Description: 个人中心我的收藏
 */
public class MyCenterWenChuangCollectDao {

    /**
     * Returns the raw resource code, for example "0000", or "" when the body cannot be parsed or
     * lacks "resource". busId is passed to API before userId.
     */
    public static String AddWenChuangCollect(String userId,String busId,String device) {
        String result = "";
        String url = API.wenchuangcollectadd(busId, userId, device);
        Log.e("收藏新闻url:", url);
        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doGet(url));
            if (jsonObject != null) {
                result = jsonObject.getString("resource");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the same contract as AddWenChuangCollect: the resource code on a parsed reply, ""
     * otherwise. busId again comes before viewerId in the API call.
     */
    public static String revokeWenChuangCollect(String viewerId,String busId) {
        String result = "";
        String url = API.wenchuangcollectdelete(busId, viewerId);
        Log.e("收藏新闻url:", url);
        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doGet(url));
            if (jsonObject != null) {
                result = jsonObject.getString("resource");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the "value" string of the first dataResult element, but only when resource is "0000"
     * and dataResult is present. In every other case it returns "".
     */
    public static String checkWenChuangCollectExist(String viewerId,String busId) {
        String result = "";
        String url = API.wenchuangcheckcollectexist(busId, viewerId);
        Log.e("收藏新闻url:", url);
        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doGet(url));
            if (jsonObject != null) {
                String resCode = jsonObject.getString("resource");
                // Putting the literal first keeps the comparison false instead of throwing if
                // resCode were null.
                if ("0000".equals(resCode)) {
                    JsonHelper.getInt(jsonObject, "count");
                    JSONArray dataResult = JsonHelper.getJSONArray(jsonObject, "dataResult");
                    if (dataResult != null) {
                        JSONObject dataObject = dataResult.getJSONObject(0);
                        result = dataObject.getString("value");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
