/*
 * Queries the server about a user's star rating for an item. checkRating returns the raw value of
 * the first dataResult entry, and getMyStar returns the user's current star value. Both static
 * methods build a URL, run a GET, and accept only resource code "0000"; they share no state.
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
 * 判断是否评星过
 *
 */
public class MesuemRatingCheckDao {

    public static String checkRating(String userId,String mId) {

    
        
        // The URL builder receives mId first and userId second, the reverse of this method's
        // parameter order.
        String url = API.checkRating(mId,userId);
        Log.e("判断是否评星过", url);
        
        String resule2 = "";
        
        try {
            String result = HttpCommon.doGet(url);

            JSONObject json = new JSONObject(result);
            
            if (json != null) {

                String resCode = json.getString("resource");

                if ("0000".equals(resCode)) {
                    
                    int count = JsonHelper.getInt(json, "count");
                    
                    JSONArray result_arr = JsonHelper.getJSONArray(json, "dataResult");
                           
                    // An empty array, a missing key or a body that is not JSON throws
                    // JSONException, so the method returns the initial empty string.
                    resule2 =  result_arr.getJSONObject(0).getString("value");
                    
                }
            }
         
        } catch (JSONException e) {

            e.printStackTrace();

        }


        return resule2;

        
    }

    /**
     * 获取我当前的评分值
     * @param userId
     * @param mId
     * @return
     */
    public static String getMyStar(String userId,String mId) {

        
        // Arguments go to the URL builder as mId then userId.
        String url = API.getMyStar(mId,userId);
        Log.e("判断是否评星过", url);
        
        String resule2 = "";
        
        try {
            String result = HttpCommon.doGet(url);

            JSONObject json = new JSONObject(result);
            
            if (json != null) {

                String resCode = json.getString("resource");

                if ("0000".equals(resCode)) {
                    
                    int count = JsonHelper.getInt(json, "count");
                    
                    // There are three outcomes. A positive count returns the first entry's star
                    // string. A count of zero or less with code "0000" returns "FALSE". Any other
                    // code or a parse error returns the empty string.
                    if(count > 0){
                        
                        JSONArray result_arr = JsonHelper.getJSONArray(json, "dataResult");
                               
                        resule2 =  result_arr.getJSONObject(0).getString("star");
                        
                    }else{
                        resule2 = "FALSE";
                    }
                    
                    
                }
            }
         
        } catch (JSONException e) {

            e.printStackTrace();

        }


        return resule2;

        
    }
}
