/*
 * Fetches version records with a GET to the URL from API.querybyversion and maps each "dataResult"
 * element to a VersionModel with title, id, category, content and createTime as strings. The list
 * is null when offline, when "resource" is not "0000", when "count" is not positive or when the
 * array is missing or empty.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Config.VersionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryByVersionDAO {

    /**
     * Called once per element by the public overload of the same name; null input yields null
     * rather than an empty model.
     */
    private static VersionModel getversion(JSONObject jsonObject) {
        VersionModel cangpinModel = null;
        if (jsonObject != null) {
            cangpinModel = new VersionModel();
            cangpinModel.setTitle(JsonHelper.getString(jsonObject, "title"));
            cangpinModel.setId(JsonHelper.getString(jsonObject, "id"));
            cangpinModel.setCategory(JsonHelper.getString(jsonObject, "category"));
            cangpinModel.setContent(JsonHelper.getString(jsonObject, "content"));
            cangpinModel.setCreateTime(JsonHelper.getString(jsonObject, "createTime"));

        }
        return cangpinModel;
    }

    public static List<VersionModel> getversion() {
        List<VersionModel> cangpinModels = null;
        String urlStr = API.querybyversion();
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return cangpinModels;
        }
        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doGet(urlStr));
            if (jsonObject != null) {
                String resource = JsonHelper.getString(jsonObject, "resource");
                if (resource.equals("0000")) {
                    int count = JsonHelper.getInt(jsonObject, "count");
                    if (count > 0) {
                        JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject, "dataResult");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            // Created before the loop: an element that is not a JSON object makes
                            // getJSONObject throw, and the catch then returns the models added
                            // before it, not null.
                            cangpinModels = new ArrayList<VersionModel>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                VersionModel cangpinModel = getversion(jsonArray.getJSONObject(i));
                                cangpinModels.add(cangpinModel);
                            }
                        }
                    }
                }
            } else {
                L.e("", "请求数据出错！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null, a partial list or a full list, so callers must check for null.
        return cangpinModels;
    }
}
