/*
 * Reports a share action to the server for five kinds of content, each through its own API URL
 * builder and one HTTP GET. Every method follows the same steps: build the URL, log it, parse the
 * reply as JSON and return its "resource" string unchanged. The empty string comes back when the
 * body is not JSON or has no "resource", so callers tell outcomes apart by the returned code.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtilDao {
    //分享博物馆
    public static  String shareMesuem(String userId, String busId, String device){
        String result="";
        String LogRrl= API.shareMesuem(busId, userId, device);
        Log.e("分享博物馆url:",LogRrl);
        try {
            JSONObject jobj =new JSONObject(HttpCommon.doGet(LogRrl));
            if (jobj!=null){
                // getString throws JSONException when "resource" is absent, which leaves result at
                // "".
                String resource=jobj.getString("resource");
                result=resource;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //分享藏品
    public static  String shareCanping(String userId, String busId, String device){
        String result="";
        String LogRrl= API.shareCanping(busId, userId, device);
        Log.e("分享藏品url:",LogRrl);
        try {
            JSONObject jobj =new JSONObject(HttpCommon.doGet(LogRrl));
            if (jobj!=null){
                String resource=jobj.getString("resource");
                result=resource;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //分享资讯
    public static  String shareNews(String userId, String busId, String device){
        String result="";
        String LogRrl= API.shareNews(busId, userId, device);
        Log.e("分享资讯url:",LogRrl);
        try {
            JSONObject jobj =new JSONObject(HttpCommon.doGet(LogRrl));
            if (jobj!=null){
                String resource=jobj.getString("resource");
                result=resource;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //分享文创
    public static  String shareWenChuang(String userId, String busId, String device){
        String result="";
        String LogRrl= API.shareWenChuang(busId, userId, device);
        Log.e("分享文创url:",LogRrl);
        try {
            JSONObject jobj =new JSONObject(HttpCommon.doGet(LogRrl));
            if (jobj!=null){
                String resource=jobj.getString("resource");
                result=resource;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //分享活动
    public static  String shareActive(String userId, String busId, String device){
        String result="";
        String LogRrl= API.shareActive(busId, userId, device);
        Log.e("分享活动url:",LogRrl);
        try {
            JSONObject jobj =new JSONObject(HttpCommon.doGet(LogRrl));
            if (jobj!=null){
                String resource=jobj.getString("resource");
                result=resource;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


}
