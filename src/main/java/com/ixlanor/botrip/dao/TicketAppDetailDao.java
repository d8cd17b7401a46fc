/*
 * Fetches the ticket booking entries for one organisation code with a single HTTP GET and maps
 * each "dataResult" element to a TicketAppModel. getTicketAppDetailDao checks the URL and
 * connectivity, validates "resource" and "count", then calls the public getTicketAppModel for each
 * element. That method copies sixteen string fields, including the element's own "resource" and
 * "count". Failures are logged with Log.e, and callers receive null.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.TicketModel.TicketAppModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门票预约接口
 */
public class TicketAppDetailDao {


    //设置ticketModel
    public static TicketAppModel getTicketAppModel(JSONObject jsonObject) {
        TicketAppModel ticketModel = null;
        if (jsonObject != null) {
            ticketModel = new TicketAppModel();
            ticketModel.setId(JsonHelper.getString(jsonObject, "id"));
            ticketModel.setOrg_code(JsonHelper.getString(jsonObject, "org_code"));
            ticketModel.setBus_start(JsonHelper.getString(jsonObject, "bus_start"));
            ticketModel.setBus_end(JsonHelper.getString(jsonObject, "bus_end"));
            ticketModel.setPrice(JsonHelper.getString(jsonObject, "price"));
            ticketModel.setDiscount(JsonHelper.getString(jsonObject, "discount"));
            ticketModel.setCover(JsonHelper.getString(jsonObject, "cover"));
            ticketModel.setThumbnail(JsonHelper.getString(jsonObject, "thumbnail"));
            ticketModel.setCreate_time(JsonHelper.getString(jsonObject, "create_time"));
            ticketModel.setModify_time(JsonHelper.getString(jsonObject, "modify_time"));
            ticketModel.setContent(JsonHelper.getString(jsonObject, "content"));
            ticketModel.setNotice(JsonHelper.getString(jsonObject, "notice"));
            ticketModel.setTel(JsonHelper.getString(jsonObject, "tel"));
            ticketModel.setSigned(JsonHelper.getString(jsonObject, "signed"));
            ticketModel.setCount(JsonHelper.getString(jsonObject, "count"));
            ticketModel.setResource(JsonHelper.getString(jsonObject, "resource"));
        }
        return ticketModel;
    }

    /**
     * Returns null for an empty URL, no connection, a resource other than "0000", a count of zero
     * or less, a missing or empty array, or a body that is not JSON.
     */
    public static List<TicketAppModel> getTicketAppDetailDao(String orgcode) {
        String url = API.getTicketApp(orgcode);
        Log.e("门票预约接口", url);
        List<TicketAppModel> models = null;
        TicketAppModel model = null;
        // The empty-URL test comes first in a short-circuit ||, so connectivity is not queried
        // when API.getTicketApp returned "".
        if (url.equals("") || !NetUtils.isConnected(BoApplication.getContext())) {
            return null;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(HttpCommon.doGet(url));
                if (jsonObject != null) {
                    String resource = JsonHelper.getString(jsonObject, "resource");
                    // Only a non-"0000" resource is logged. A "0000" reply with count 0 returns
                    // null without a log line.
                    if (resource.equals("0000")) {
                        int count = JsonHelper.getInt(jsonObject, "count");
                        if (count > 0) {
                            JSONArray array = JsonHelper.getJSONArray(jsonObject, "dataResult");
                            if (array != null && array.length() > 0) {
                                models = new ArrayList<>();
                                // There is no per-element catch. If element i is not an object,
                                // getJSONObject throws and the loop stops, and the i models
                                // already added are still returned.
                                for (int i = 0; i < array.length(); i++) {
                                    model = getTicketAppModel(array.getJSONObject(i));
                                    if (model != null) {
                                        models.add(model);
                                    }
                                }
                            }
                        }
                    } else {
                        Log.e("TicketAppDetailDao", "数据获取失败");
                    }

                } else {
                    Log.e("TicketAppDetailDao", "网络数据获取失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return models;
    }

}
