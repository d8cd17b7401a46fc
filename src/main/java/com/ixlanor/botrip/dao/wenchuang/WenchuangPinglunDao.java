/*
 * Posts one comment on a product and returns the server's "resource" code as a string, or "" when
 * the reply cannot be parsed or has no "resource" key.
 */
package com.ixlanor.botrip.dao.wenchuang;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文创产品评论dao
 */
public class WenchuangPinglunDao {

    public static String sub(String busId, String viewerId, String content, String addr) {
        HashMap<String, String> map = API.wenchuangcommentadd(busId, viewerId, content, addr);
        String result = "";
        try {
            // The request body comes from API.wenchuangcommentadd, and the path is fixed here and
            // appended to API.getServer(). The post runs on the calling thread.
            JSONObject object = new JSONObject(HttpCommon.doPost(API.getServer() + "/museum/rest/product/commentAdd.action", map));
            if (object != null) {
                result = object.getString("resource");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
