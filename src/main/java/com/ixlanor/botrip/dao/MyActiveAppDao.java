/*
 * Fetches a viewer's activity appointments page by page and maps each returned item to a
 * MyAppointmentModel. getMyAppointmentDao builds the URL from viewer id, page index and page size,
 * fetches it only when connected, and passes each dataResult object to getMyAppointmentWithJson.
 * The loop over items has no catch of its own, so one bad item stops the parsing. Null is returned
 * when there is no connection, the reply is not valid JSON, resource is not "0000", count is not
 * positive or dataResult is empty.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Mycenter.MyAppointmentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActiveAppDao {
    private static final String TAG = "MyActiveAppDao";
    /**
     * Copies fifteen string fields into a new MyAppointmentModel; a null object logs and returns
     * null.
     */
    public static MyAppointmentModel getMyAppointmentWithJson(JSONObject json) {
        MyAppointmentModel myAppointmentModel = null;
        if (json != null) {
            myAppointmentModel = new MyAppointmentModel();
            myAppointmentModel.setId(JsonHelper.getString(json, "id"));
            myAppointmentModel.setActivityId(JsonHelper.getString(json, "activityId"));
            myAppointmentModel.setActivityTitle(JsonHelper.getString(json, "activityTitle"));
            myAppointmentModel.setContact(JsonHelper.getString(json, "contact"));
            myAppointmentModel.setTel(JsonHelper.getString(json, "tel"));
            myAppointmentModel.setNum(JsonHelper.getString(json, "num"));
            myAppointmentModel.setEmail(JsonHelper.getString(json, "email"));
            myAppointmentModel.setQq(JsonHelper.getString(json, "qq"));
            myAppointmentModel.setContent(JsonHelper.getString(json, "content"));
            myAppointmentModel.setCreateTime(JsonHelper.getString(json, "createTime"));
            myAppointmentModel.setStatus(JsonHelper.getString(json, "status"));
            myAppointmentModel.setViewerId(JsonHelper.getString(json, "viewerId"));
            myAppointmentModel.setIdcard(JsonHelper.getString(json, "idcard"));
            myAppointmentModel.setName(JsonHelper.getString(json, "name"));

            myAppointmentModel.setStartTime(JsonHelper.getString(json, "startTime"));

        } else {
            L.e("空", "appointmentModel");
        }
        return myAppointmentModel;
    }

    /**
     * pageIndex and pageRows are passed unchanged to API.getMyAppointment, with no range check
     * here.
     */
    public static List<MyAppointmentModel> getMyAppointmentDao(String viewerId, int pageIndex,
                                                               int pageRows) {
        List<MyAppointmentModel> myAppointmentModels = null;
        JSONObject json;
        String url = API.getMyAppointment(viewerId, pageIndex, pageRows);
        Log.e("我的活动预约：",url);
        String resource;
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                json = new JSONObject(HttpCommon.doGet(url));

                if (json != null) {

                    resource = JsonHelper.getString(json, "resource");

                    // count is read only after resource equals "0000", so error replies never
                    // reach it.
                    if (resource.equals("0000")) {
                        int count = JsonHelper.getInt(json, "count");
                        if (count > 0) {

                            JSONArray itembeanArray = JsonHelper.getJSONArray(
                                    json, "dataResult");
                            if (itembeanArray != null&& itembeanArray.length() > 0) {
                                // The list exists before the loop, so a JSONException at item i is
                                // caught outside it and the caller still gets the items before i.
                                // A failure at the first item returns an empty list rather than
                                // null.
                                myAppointmentModels = new ArrayList<MyAppointmentModel>();
                                for (int i = 0; i < itembeanArray.length(); i++) {

                                    JSONObject itembeanJSONObject = itembeanArray
                                            .getJSONObject(i);

                                    MyAppointmentModel myAppointmentModel = getMyAppointmentWithJson(itembeanJSONObject);

                                    myAppointmentModels.add(myAppointmentModel);

                                }

                            }
                        }
                    }
                } else {

                    L.e(TAG, "请求数据出错！");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return myAppointmentModels;
    }
}
