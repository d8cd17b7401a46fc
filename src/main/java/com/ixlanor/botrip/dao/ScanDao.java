/*
 * Looks up collection items for a scanned id: a GET to the URL API.GetScan(id) builds, a status
 * check on "resource" and "count", then getcangpin maps each "dataResult" element into a
 * CangpinModel. The list is null when offline, when the code is not "0000", when count is not
 * positive, when the array is missing or empty or when the reply is not JSON.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanDao {
    /**
     * Copies one item object into a model: id is read as an int and every other field as a string,
     * including strstarttime, strendtime, treasureAttach and the per-item "count" and "resource"
     * keys, which are separate from the top-level ones checked in getCangPinDao.
     */
    private static CangpinModel getcangpin(JSONObject jsonObject) {
        CangpinModel cangpinModel = null;
        if (jsonObject != null) {
            cangpinModel = new CangpinModel();
            cangpinModel.setId(JsonHelper.getInt(jsonObject, "id"));
            cangpinModel.setName(JsonHelper.getString(jsonObject, "name"));
            cangpinModel.setCategoryInfoId(JsonHelper.getString(jsonObject, "categoryInfoId"));
            cangpinModel.setNumber(JsonHelper.getString(jsonObject, "number"));
            cangpinModel.setOrgCode(JsonHelper.getString(jsonObject, "orgCode"));
            cangpinModel.setHallId(JsonHelper.getString(jsonObject, "hallId"));
            cangpinModel.setStartTime(JsonHelper.getString(jsonObject, "startTime"));
            cangpinModel.setEndTime(JsonHelper.getString(jsonObject, "endTime"));
            cangpinModel.setSummary(JsonHelper.getString(jsonObject, "summary"));
            cangpinModel.setDescription(JsonHelper.getString(jsonObject, "description"));
            cangpinModel.setCover(JsonHelper.getString(jsonObject, "cover"));
            cangpinModel.setPlanarCode(JsonHelper.getString(jsonObject, "planarCode"));
            cangpinModel.setThumbnail(JsonHelper.getString(jsonObject, "thumbnail"));
            cangpinModel.setCreateTime(JsonHelper.getString(jsonObject, "createTime"));
            cangpinModel.setModifyTime(JsonHelper.getString(jsonObject, "modifyTime"));
            cangpinModel.setCreate_user(JsonHelper.getString(jsonObject, "create_user"));
            cangpinModel.setLanguage(JsonHelper.getString(jsonObject, "language"));
            cangpinModel.setStatus(JsonHelper.getString(jsonObject, "status"));
            cangpinModel.setTreasureAttach(JsonHelper.getString(jsonObject, "treasureAttach"));
            cangpinModel.setStrstarttime(JsonHelper.getString(jsonObject, "strstarttime"));
            cangpinModel.setStrendtime(JsonHelper.getString(jsonObject, "strendtime"));
            cangpinModel.setCommentNum(JsonHelper.getString(jsonObject, "commentNum"));
            cangpinModel.setPraiseNum(JsonHelper.getString(jsonObject, "praiseNum"));
            cangpinModel.setCount(JsonHelper.getString(jsonObject, "count"));
            cangpinModel.setResource(JsonHelper.getString(jsonObject, "resource"));
        } else {
            // Null input is logged and null is returned instead of a model.
            L.e("空", "CangPinDao");
        }
        return cangpinModel;
    }

    public static List<CangpinModel> getCangPinDao(String id) {
        List<CangpinModel> cangpinModels = null;
        String urlStr = API.GetScan(id);
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return cangpinModels;
        }
        try {
            JSONObject jsonObject = new JSONObject(HttpCommon.doGet(urlStr));
            if (jsonObject != null) {
                String resource = JsonHelper.getString(jsonObject, "resource");
                // The code must be "0000" before count is even read; count 0 with "0000" still
                // gives null.
                if (resource.equals("0000")) {
                    int count = JsonHelper.getInt(jsonObject, "count");
                    if (count > 0) {
                        JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject, "dataResult");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            // Allocated before the loop with no per-element try: if element i is
                            // not an object, getJSONObject throws and the catch returns the items
                            // mapped so far, e.g. two of five when the third is bad.
                            cangpinModels = new ArrayList<CangpinModel>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CangpinModel cangpinModel = getcangpin(jsonArray.getJSONObject(i));
                                cangpinModels.add(cangpinModel);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Callers get null, a partial list or a full list and must check for null before use.
        return cangpinModels;
    }
}
