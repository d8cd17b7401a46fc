/*
 * Submits a user opinion: API.subjectPost builds the form fields from device, content and qq,
 * HttpCommon.doPost sends them to the opinion submit action on API.getServer(), and the reply's
 * "resource" code is returned as a string.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PostSettingOfSubjectDao {
    public static String sub(String device, String content, String qq) {
        String resule2 = "";
        HashMap<String, String> map = API.subjectPost(device, content, qq);
        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doPost(API.getServer() + "/museum/rest/opinion/submit.action", map));
            if (jsonObject != null) {
                resule2 = jsonObject.getString("resource");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays "" when the reply is not JSON or has no "resource" key, since org.json throws
        // JSONException in both cases.
        return resule2;
    }


}
