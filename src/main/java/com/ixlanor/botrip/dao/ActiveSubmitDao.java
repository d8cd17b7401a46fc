/*
 * Submits an activity sign-up form and returns the resource field of the server's JSON reply. The
 * form map comes from API.subActivity and is posted to a fixed path appended to API.getServer().
 * No connectivity check is made first.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveSubmitDao {
    public static String sub(String orgCode,String activityId,
                             String userId,
                             String contact,
                             String Tel,
                             String Num,
                             String email,
                             String Qq,
                             String content,
                             String idcard){
        String result="";
        HashMap<String,String> activityData= API.subActivity(orgCode,activityId,userId,contact,Tel,Num,email,Qq,content,idcard);
        try {
            JSONObject json = new JSONObject(HttpCommon.doPost(API.getServer() + "/museum/rest/activity/subActivity.action", activityData));

            if (json != null) {
                result = json.getString("resource");
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON, or has no resource key, ends here, and the caller
            // receives the empty string.
            e.printStackTrace();
        }
        return result;
    }

}
