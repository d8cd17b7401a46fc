/*
 * Asks the server whether a user has collected a given item on a device and returns the raw value
 * string from the reply. isExist builds the URL, performs a GET, and on resource code "0000" reads
 * the value key of the first dataResult entry.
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
 * 判断是否收藏过
 *
 */
public class MesuemCheckCollectExistDao {

    public static String isExist(String userId,String busId,String device) {

    
        
        String url = API.checkCollectExist(userId,busId,device);
        Log.e("判断是否收藏过url:", url);
        
        String resule2 = "";
        
        try {
            String result = HttpCommon.doGet(url);

            JSONObject json = new JSONObject(result);
            
            if (json != null) {

                String resCode = json.getString("resource");

                // An empty string is returned for any other code, a missing resource key, an empty
                // array or a parse error, since getString and getJSONObject(0) throw JSONException
                // in those cases.
                if ("0000".equals(resCode)) {
                    
                    int count = JsonHelper.getInt(json, "count");
                    
                    JSONArray result_arr = JsonHelper.getJSONArray(json, "dataResult");
                           
                    resule2 =  result_arr.getJSONObject(0).getString("value");
                    
                }
            }
         
        } catch (JSONException e) {

            e.printStackTrace();

        }


        return resule2;

        
    }
}
