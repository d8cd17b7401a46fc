/*
 * Fetches one page of "guess you like" collection items and turns the JSON reply into CangpinModel
 * objects. getCangPinDao builds a URL from only the page index and page size, runs a GET through
 * HttpCommon when the device is connected, and checks the resource code and count. It passes each
 * dataResult element to getCangPinWithJson, which copies the keys into a new model. Parsing
 * matches the city-and-museum collection loader field for field; both methods are static and share
 * only the log tag.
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
public class IndexGussULikeCangPinListByCityAndMesuemDao {

    private final static String TAG = "CangPinDao";

    /**
     * Builds one model per item. id is the only int field, and the comment, praise and collect
     * counts are kept as strings just as JsonHelper returns them. A null input is logged and
     * returns null.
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
     * No location or museum filter is sent, so the page depends only on pageIndex and pageRows.
     * Returns null when offline, on a non-"0000" code, on a count of zero or less, when dataResult
     * is absent or empty, or on a parse failure.
     */
    public static List<CangpinModel> getCangPinDao(String pageIndex, String pageRows) {

        List<CangpinModel> list = null;

        String url = API.queryLike(pageIndex, pageRows);
        Log.e("猜你喜欢 首页藏品列表URL", url);

        if (NetUtils.isConnected(BoApplication.getContext())) {

            try {
                String result = HttpCommon.doGet(url);
                JSONObject json = new JSONObject(result);
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    if (resource.equals("0000")) {

                        int count = JsonHelper.getInt(json, "count");
                        // count is checked before the array, so a reply with count 0 returns null
                        // even if dataResult has entries.
                        if (count > 0) {
                            JSONArray jsonArray = JsonHelper.getJSONArray(json, "dataResult");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                list = new ArrayList<CangpinModel>();
                                // There is no per-element catch here: a bad element ends the loop
                                // through the outer catch, and the partial list built so far is
                                // returned.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CangpinModel cangpin = getCangPinWithJson(jsonArray
                                            .getJSONObject(i));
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
