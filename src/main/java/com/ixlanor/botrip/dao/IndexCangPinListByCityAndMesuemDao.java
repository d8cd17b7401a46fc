/*
 * Fetches one page of collection items filtered by province, city and museum name, and turns the
 * JSON reply into CangpinModel objects. getCangPinDao builds the query URL, checks connectivity,
 * performs a GET through HttpCommon, and checks the reply's resource code and count. It then hands
 * each element of the dataResult array to getCangPinWithJson, which copies its keys one by one
 * into a new model. The class holds no state besides a log tag, and both methods are static, so
 * calls need no setup or order.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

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

/**
 * 获得藏品列表
 * 
 */
public class IndexCangPinListByCityAndMesuemDao {

    private final static String TAG = "CangPinDao";

    /**
     * Maps one item object to a model by reading each key through JsonHelper. Only id is read as
     * an int; every other value, the counts included, is kept as a string. A null object yields
     * null and a log line instead of a model.
     */
    public static CangpinModel getCangPinWithJson(JSONObject json) {
        CangpinModel cangpin = null;

        if (json != null) {
            cangpin = new CangpinModel();
            cangpin.setId(JsonHelper.getInt(json, "id"));
            cangpin.setName(JsonHelper.getString(json, "name"));
            cangpin.setCategoryInfoId(JsonHelper.getString(json, "categoryInfoId"));
            cangpin.setNumber(JsonHelper.getString(json, "number"));
            cangpin.setOrgCode(JsonHelper.getString(json, "orgCode"));
            cangpin.setOrgCodeName(JsonHelper.getString(json, "orgCodeName"));
            cangpin.setHallId(JsonHelper.getString(json, "hallId"));
            
            cangpin.setStartTime(JsonHelper.getString(json, "startTime"));
            cangpin.setEndTime(JsonHelper.getString(json, "endTime"));
            
            cangpin.setSummary(JsonHelper.getString(json, "summary"));
            cangpin.setDescription(JsonHelper.getString(json, "description"));
            cangpin.setCover(JsonHelper.getString(json, "cover"));
            cangpin.setPlanarCode(JsonHelper.getString(json, "planarCode"));
            cangpin.setThumbnail(JsonHelper.getString(json, "thumbnail"));
            cangpin.setCreateTime(JsonHelper.getString(json, "createTime"));
            cangpin.setModifyTime(JsonHelper.getString(json, "modifyTime"));
            
            cangpin.setCreate_user(JsonHelper.getString(json, "create_user"));
            
            cangpin.setLanguage(JsonHelper.getString(json, "language"));
            cangpin.setStatus(JsonHelper.getString(json, "status"));
            
            cangpin.setTreasureAttach(JsonHelper.getString(json, "treasureAttach"));
            
            cangpin.setStrstarttime(JsonHelper.getString(json, "strstarttime"));
            cangpin.setStrendtime(JsonHelper.getString(json, "strendtime"));
            
            cangpin.setCommentNum(JsonHelper.getString(json, "commentNum"));
            cangpin.setPraiseNum(JsonHelper.getString(json, "praiseNum"));
            cangpin.setCollectNum(JsonHelper.getString(json, "collectNum"));
            
            cangpin.setCount(JsonHelper.getString(json, "count"));
            cangpin.setResource(JsonHelper.getString(json, "resource"));
        } else {
            L.e("空", TAG);
        }

        return cangpin;
    }

    /**
     * Returns null rather than an empty list when the device is offline, the resource code is not
     * "0000", count is zero or less, dataResult is absent or empty, or the body cannot be parsed,
     * so callers must test for null.
     */
    public static List<CangpinModel> getCangPinDao(String pageIndex, String pageRows,
            String province, String city, String museumName) {

        List<CangpinModel> list = null;

        String url = API.queryListByAreaAndName(pageIndex,pageRows,province,city,museumName);
        Log.e("IndexCangPinListByCityAndMesuemDao首页藏品列表URL", url);

        if (NetUtils.isConnected(BoApplication.getContext())) {

            try {
                String result = HttpCommon.doGet(url);
                JSONObject json = new JSONObject(result);
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    if (resource.equals("0000")) {

                        int count = JsonHelper.getInt(json, "count");
                        if (count > 0) {
                            JSONArray jsonArray = JsonHelper.getJSONArray(json, "dataResult");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                list = new ArrayList<CangpinModel>();
                                // A JSONException thrown for one element jumps to the outer catch,
                                // so the list already created is returned holding only the items
                                // before it. For example, if index 2 of five entries is not an
                                // object, the caller receives the two items at indexes 0 and 1.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CangpinModel cangpin = getCangPinWithJson(jsonArray
                                            .getJSONObject(i));
                                    // Items are appended in the order the server sent them, with
                                    // no de-duplication.
                                    list.add(cangpin);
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

        return list;
    }
}
