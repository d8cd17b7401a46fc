/*
 * Handles third-party logins: getQQResp and weChatLogin each POST a form built by API to their own
 * login action on API.getServer(), check the reply, and turn each element of its "dataResult"
 * array into a QqLoginModel through the shared QQLoginModelWithJson, so both login types yield the
 * same model. Both return null when offline, when "resource" is not "0000", when "count" is not
 * positive or when the array is missing or empty.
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

public class QqLoginDao {
    private static final String TAG = "QqLoginDao";

    /**
     * Copies each profile field of one user object into a new QqLoginModel, reading all of them as
     * strings, including integral and isFirstLogin; a missing key is read however
     * JsonHelper.getString handles it. A null object is logged and gives null.
     */
    public static QqLoginModel QQLoginModelWithJson(JSONObject jsonObject) {
        QqLoginModel qqLoginModel = null;
        if (jsonObject != null) {
            qqLoginModel = new QqLoginModel();
            qqLoginModel.setId(JsonHelper.getString(jsonObject, "id"));
            qqLoginModel.setName(JsonHelper.getString(jsonObject, "name"));
            qqLoginModel.setSex(JsonHelper.getString(jsonObject, "sex"));
            qqLoginModel.setBirthday(JsonHelper.getString(jsonObject, "birthday"));
            qqLoginModel.setPhone(JsonHelper.getString(jsonObject, "phone"));
            qqLoginModel.setChat(JsonHelper.getString(jsonObject, "chat"));
            qqLoginModel.setChatCode(JsonHelper.getString(jsonObject, "chatCode"));
            qqLoginModel.setQq(JsonHelper.getString(jsonObject, "qq"));
            qqLoginModel.setQqCode(JsonHelper.getString(jsonObject, "qqCode"));
            qqLoginModel.setBlog(JsonHelper.getString(jsonObject, "blog"));
            qqLoginModel.setBlogCode(JsonHelper.getString(jsonObject, "blogCode"));
            qqLoginModel.setIcon(JsonHelper.getString(jsonObject, "icon"));
            qqLoginModel.setBackground(JsonHelper.getString(jsonObject, "background"));
            qqLoginModel.setIntegral(JsonHelper.getString(jsonObject, "integral"));
            qqLoginModel.setCreateTime(JsonHelper.getString(jsonObject, "createTime"));
            qqLoginModel.setIsFirstLogin(JsonHelper.getString(jsonObject, "isFirstLogin"));

        } else {
            L.e(TAG, "appointmentModel 空");
        }
        return qqLoginModel;
    }

    /**
     * Builds the POST fields from qqCode and qq through API.qqChatRegistered before the
     * connectivity check, then posts them to the QQ login action.
     */
    public static List<QqLoginModel> getQQResp(String qqCode, String qq) {
        HashMap<String, String> map = API.qqChatRegistered(qqCode, qq);
        List<QqLoginModel> qqLoginModels = null;
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return qqLoginModels;
        }
        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doPost(API.getServer() + "/museum/rest/viewer/qqLogin.action", map));
            if (jsonObject != null) {
                String resource = JsonHelper.getString(jsonObject, "resource");
                // With the literal first, a null resource does not throw here; such a reply just
                // falls through to a null result.
                if ("0000".equals(resource)) {
                    int count = JsonHelper.getInt(jsonObject, "count");
                    if (count > 0) {
                        JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject, "dataResult");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            // The list is created before the loop, so if getJSONObject throws for
                            // an element that is not an object, the catch below returns the models
                            // filled so far rather than null; a three-element array whose second
                            // element is a string yields a list of one.
                            qqLoginModels = new ArrayList<QqLoginModel>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                QqLoginModel qqLoginModel = QQLoginModelWithJson(jsonArray
                                        .getJSONObject(i));
                                qqLoginModels.add(qqLoginModel);
                            }
                        }
                    }
                }
            } else
                L.e(TAG, "请求数据出错！");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return qqLoginModels;
    }

    //微信登录
    public static List<QqLoginModel> weChatLogin(String wecode, String name) {
        // Same flow as getQQResp, but the fields come from API.weChatLogin(wecode, name) and go to
        // the WeChat login action.
        HashMap<String, String> map = API.weChatLogin(wecode, name);
        List<QqLoginModel> qqLoginModels = null;
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return qqLoginModels;
        }
        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doPost(API.getServer() + "/museum/rest/viewer/weChatLogin.action", map));
            if (jsonObject != null) {
                String resource = JsonHelper.getString(jsonObject, "resource");
                if ("0000".equals(resource)) {
                    int count = JsonHelper.getInt(jsonObject, "count");
                    if (count > 0) {
                        JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject, "dataResult");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            // As in getQQResp, a non-object element ends the loop and the partial
                            // list is returned.
                            qqLoginModels = new ArrayList<QqLoginModel>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                QqLoginModel qqLoginModel = QQLoginModelWithJson(jsonArray
                                        .getJSONObject(i));
                                qqLoginModels.add(qqLoginModel);
                            }
                        }
                    }
                }
            } else
                L.e(TAG, "请求数据出错！");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return qqLoginModels;
    }
}
