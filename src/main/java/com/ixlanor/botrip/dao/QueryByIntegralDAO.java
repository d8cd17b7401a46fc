/*
 * Fetches configuration entries with a GET to the URL from API.querybyintegral and turns them into
 * JiFenGuiZeModel objects carrying id, type and url. The entries are not the top-level
 * "dataResult" elements but the "settingAttach" array inside its first element. A null list means
 * no network, a failed check or a reply that could not be read.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Config.JiFenGuiZeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryByIntegralDAO {
    /**
     * Maps one attachment object to a model with all three fields read as strings; null input
     * yields null.
     */
    private static JiFenGuiZeModel querybyintegral(JSONObject jsonObject) {
        JiFenGuiZeModel qiyeintroduceModel = null;
        if (jsonObject != null) {
            qiyeintroduceModel = new JiFenGuiZeModel();

            qiyeintroduceModel.setId(JsonHelper.getString(jsonObject, "id"));
            qiyeintroduceModel.setType(JsonHelper.getString(jsonObject, "type"));
            qiyeintroduceModel.setUrl(JsonHelper.getString(jsonObject, "url"));
        }
        return qiyeintroduceModel;
    }

    public static List<JiFenGuiZeModel> querybyintegral() {
        List<JiFenGuiZeModel> manuscriptModels = null;
        String URL = API.querybyintegral();
        Log.d("积分规则URL。。。", URL.toString());
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return manuscriptModels;
        }

        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doGet(URL));
            if (jsonObject != null) {
                String resource = JsonHelper.getString(jsonObject, "resource");
                int count = JsonHelper.getInt(jsonObject, "count");
                // Both conditions must hold: "0000" with count 0, or any other code with count 5,
                // gives null.
                if (resource.equals("0000") && count > 0) {
                    // Only the first "dataResult" element is read; if that element has no
                    // "settingAttach" array, org.json throws JSONException and the outer catch
                    // leaves the result null.
                    JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject, "dataResult").getJSONObject(0).getJSONArray("settingAttach");
                    if (null != jsonArray && jsonArray.length() > 0) {

                        manuscriptModels = new ArrayList<JiFenGuiZeModel>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JiFenGuiZeModel manuscriptModel = null;
                            // Each element is parsed in its own try, so one bad element is logged
                            // and skipped while the rest are still added.
                            try {
                                manuscriptModel = querybyintegral(jsonArray
                                        .getJSONObject(i));
                                if (manuscriptModel != null)
                                    manuscriptModels.add(manuscriptModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return manuscriptModels;

    }

}
