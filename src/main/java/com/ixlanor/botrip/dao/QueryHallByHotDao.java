/*
 * Loads a list of hall records for one orgcode: it issues a GET to the URL API.QueryHallByHot
 * builds and maps each "dataResult" element into a QueryHallByHotModel. The private overload does
 * the per-record mapping; the public overload does the request, the status check and the loop. Bad
 * elements are skipped one by one, so the result holds only the records that parsed; it is null
 * when offline, when the reply fails its checks or when it is not JSON.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.MuseumModel.QueryHallByHotModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryHallByHotDao {

    /**
     * Reads id as an int and every other field as a string, including counters such as commentNum,
     * praiseNum and collectNum and the orderNo; null input yields null.
     */
    private static QueryHallByHotModel getQueryhallbyhot(JSONObject jsonObject) {
        QueryHallByHotModel qiyeintroduceModel = null;
        if (jsonObject != null) {
            qiyeintroduceModel = new QueryHallByHotModel();

            qiyeintroduceModel.setId(JsonHelper.getInt(jsonObject, "id"));
            qiyeintroduceModel.setOrgCode(JsonHelper.getString(jsonObject, "orgCode"));
            qiyeintroduceModel.setCategoryInfoId(JsonHelper.getString(jsonObject, "categoryInfoId"));
            qiyeintroduceModel.setTitle(JsonHelper.getString(jsonObject, "title"));
            qiyeintroduceModel.setDeputyTitle(JsonHelper.getString(jsonObject, "deputyTitle"));
            qiyeintroduceModel.setHappenTime(JsonHelper.getString(jsonObject, "happenTime"));
            qiyeintroduceModel.setAuthor(JsonHelper.getString(jsonObject, "author"));
            qiyeintroduceModel.setSource(JsonHelper.getString(jsonObject, "source"));
            qiyeintroduceModel.setSummay(JsonHelper.getString(jsonObject, "summay"));
            qiyeintroduceModel.setContent(JsonHelper.getString(jsonObject, "content"));
            qiyeintroduceModel.setCover(JsonHelper.getString(jsonObject, "cover"));
            qiyeintroduceModel.setThumbnail(JsonHelper.getString(jsonObject, "thumbnail"));
            qiyeintroduceModel.setPubStatus(JsonHelper.getString(jsonObject, "pubStatus"));
            qiyeintroduceModel.setOrderNo(JsonHelper.getString(jsonObject, "orderNo"));
            qiyeintroduceModel.setCreateTime(JsonHelper.getString(jsonObject, "createTime"));
            qiyeintroduceModel.setModifyTime(JsonHelper.getString(jsonObject, "modifyTime"));
            qiyeintroduceModel.setLanguage(JsonHelper.getString(jsonObject, "language"));
            qiyeintroduceModel.setStatus(JsonHelper.getString(jsonObject, "status"));
            qiyeintroduceModel.setCommentNum(JsonHelper.getString(jsonObject, "commentNum"));
            qiyeintroduceModel.setPraiseNum(JsonHelper.getString(jsonObject, "praiseNum"));
            qiyeintroduceModel.setCollectNum(JsonHelper.getString(jsonObject, "collectNum"));
            qiyeintroduceModel.setNewsType(JsonHelper.getString(jsonObject, "newsType"));

        }
        return qiyeintroduceModel;
    }

    public static List<QueryHallByHotModel> getQueryhallbyhot(String orgcode) {
        List<QueryHallByHotModel> manuscriptModels = null;
        String URL = API.QueryHallByHot(orgcode);
        // Concatenating with "" keeps a null URL from throwing while it is logged.
        Log.d("QueryHallByHotModel", URL+"");
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return manuscriptModels;
        }

        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doGet(URL));
            if (jsonObject != null) {
                String resource = JsonHelper.getString(jsonObject, "resource");
                // count is read even when resource is not "0000", and both gates must pass: "0000"
                // with count 0 gives null.
                int count = JsonHelper.getInt(jsonObject, "count");
                if (resource.equals("0000") && count > 0) {
                    JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject, "dataResult");
                    if (null != jsonArray && jsonArray.length() > 0) {

                        // The list exists once the array has elements; if every element then fails
                        // to parse, it comes back empty rather than null.
                        manuscriptModels = new ArrayList<QueryHallByHotModel>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            QueryHallByHotModel manuscriptModel = null;
                            // Per-element try: a non-object element (getJSONObject throws) or any
                            // mapping error is logged and skipped, so an array of four with one
                            // bad entry yields three models.
                            try {
                                manuscriptModel = getQueryhallbyhot(jsonArray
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
