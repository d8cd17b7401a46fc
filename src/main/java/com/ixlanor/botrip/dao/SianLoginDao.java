/*
 * Logs a user in through a blog account by POSTing the blog code and blog value to the blogLogin
 * action and parsing the reply into QqLoginModel objects. getSinaResp builds the form map with
 * API.sianChatRegistered and sends it only when a connection exists. It passes each "dataResult"
 * element to SinaLoginModelWithJson, which copies sixteen string fields. The result is null when
 * offline, when the reply is rejected or empty, or when the body is not JSON.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.LoginUtilModel.QqLoginModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SianLoginDao {
    private static final String TAG="SianLoginDao";
    /**
     * 解析QqLoginModel
     */
    public static  QqLoginModel SinaLoginModelWithJson(JSONObject jobj){

        QqLoginModel  qqLoginModel=null;
        if (jobj!=null){
            qqLoginModel=new QqLoginModel();
            qqLoginModel.setId(JsonHelper.getString(jobj,"id"));
            qqLoginModel.setName(JsonHelper.getString(jobj,"name"));
            qqLoginModel.setSex(JsonHelper.getString(jobj,"sex"));
            qqLoginModel.setBirthday(JsonHelper.getString(jobj,"birthday"));
            qqLoginModel.setPhone(JsonHelper.getString(jobj,"phone"));
            qqLoginModel.setChat(JsonHelper.getString(jobj,"chat"));
            qqLoginModel.setChatCode(JsonHelper.getString(jobj,"chatCode"));
            qqLoginModel.setQq(JsonHelper.getString(jobj,"qq"));
            qqLoginModel.setQqCode(JsonHelper.getString(jobj,"qqCode"));
            qqLoginModel.setBlog(JsonHelper.getString(jobj,"blog"));
            qqLoginModel.setBlogCode(JsonHelper.getString(jobj,"blogCode"));
            qqLoginModel.setIcon(JsonHelper.getString(jobj,"icon"));
            qqLoginModel.setBackground(JsonHelper.getString(jobj,"background"));
            qqLoginModel.setIntegral(JsonHelper.getString(jobj,"integral"));
            qqLoginModel.setCreateTime(JsonHelper.getString(jobj,"createTime"));
            qqLoginModel.setIsFirstLogin(JsonHelper.getString(jobj,"isFirstLogin"));
        }else {
            L.e(TAG,"appointmentModel 空");
        }

        return qqLoginModel;
    }

    /**
     * The form map is built before the connectivity check, but it is only sent when a connection
     * exists.
     */
    public  static List<QqLoginModel> getSinaResp(String blogCode,String blog){
        HashMap<String, String> map=API.sianChatRegistered(blogCode,blog);
        List<QqLoginModel> models=null;
        if (!NetUtils.isConnected(BoApplication.getContext())){//判断网络
           return  null;
        }
        QqLoginModel model;
        try {
            // The action path is joined to API.getServer() here instead of coming from an API
            // builder.
            JSONObject jobj =new JSONObject(HttpCommon.doPost(API.getServer() + "/museum/rest/viewer/blogLogin.action",map));
            if (jobj!=null) {
                String resource=JsonHelper.getString(jobj,"resource");
                // Putting the literal first means a null resource does not throw; it simply fails
                // the comparison.
                if ("0000".equals(resource)){
                    int count = JsonHelper.getInt(jobj,"count");
                    if (count>0){
                        JSONArray dataResult = JsonHelper.getJSONArray(jobj, "dataResult");
                        if (dataResult!=null&&dataResult.length()>0){
                            models=new ArrayList<>();
                            // There is no per-element catch. A JSONException on element i ends the
                            // loop, and because models already exists, the method returns the i
                            // models parsed before it.
                            for (int i=0;i<dataResult.length();i++){
                                model= SinaLoginModelWithJson(dataResult.getJSONObject(i));
                                models.add(model);
                            }
                        }
                    }
                }
            }else {
                L.e(TAG,"请求数据出错！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return models;
    }
}
