/*
 * Saves a viewer's basic profile in three steps. The DAO first turns the fields into a parameter
 * map. That map is posted to the server's saveBasicViewer endpoint, and the reply's resource field
 * is returned.
 */
package com.ixlanor.botrip.biz;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.dao.SaveBasicViewerDao;
import com.ixlanor.botrip.model.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveBasicViewerBiz {
    public static String saveBisic(String name, String userId, String sex, String birthday, String mobile) {
        // Stays empty when the reply is not valid JSON or has no resource key, because getString
        // then throws a JSONException, which is caught.
        String str = "";
        HashMap<String, String> data = new HashMap<>();

        data = SaveBasicViewerDao.saveBisic(name,userId,sex,birthday,mobile);

        try {
            String respData = HttpCommon.doPost(
                    API.getServer() + "/museum/rest/viewer/saveBasicViewer.action",data);

            JSONObject respJsonObj = new JSONObject(respData);
            if (respJsonObj != null) {
                str = respJsonObj.getString("resource");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }
}
