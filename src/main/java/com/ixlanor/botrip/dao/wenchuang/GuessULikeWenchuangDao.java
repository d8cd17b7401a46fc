/*
 * Loads one page of "guess you like" cultural products and maps each one into a
 * GetWenChuangListmodel. The public method builds the URL from page index and page size only and
 * issues a GET when the device is connected. It accepts the body only when "resource" is "0000"
 * and "count" is positive. Each element of "dataResult" is passed to the private overload of the
 * same name, which copies the product fields. Null, not an empty list, signals that nothing could
 * be loaded.
 */
package com.ixlanor.botrip.dao.wenchuang;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: GuessULikeWenchuangDao
 * @Description: 文创猜你喜欢接口
 */
public class GuessULikeWenchuangDao {

    /**
     * Returns null in five cases: offline, a body that is not a JSON object, any other resource
     * code, a count of 0 or less, or a missing or empty dataResult. The doGet result feeds the
     * parser directly, so the call waits for the response.
     */
    public static List<GetWenChuangListmodel> guessulikewenchuang(String pageindex,String pagerows) {
        List<GetWenChuangListmodel> models = null;
        String URL = API.wenchuangquerylike(pageindex,pagerows);
        Log.e("文创产品列表接口—猜你喜欢url",""+URL);
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject json = new JSONObject(HttpCommon.doGet(URL));
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    int count = JsonHelper.getInt(json, "count");
                    // A page with resource "0000" but count 0 is treated like a failure and
                    // returns null, not an empty list.
                    if (resource.equals("0000") && count > 0) {
                        JSONArray array = JsonHelper.getJSONArray(json,"dataResult");
                        if (array != null && array.length() > 0) {
                            models = new ArrayList<GetWenChuangListmodel>();
                            for (int i = 0; i < array.length(); i++) {
                                // Any exception is caught per element, so one bad product is
                                // skipped and the remaining ones are still added in array order.
                                try {
                                    GetWenChuangListmodel model = guessulikewenchuang(array.getJSONObject(i));
                                    if (model != null) {
                                        models.add(model);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A body that cannot be parsed as a JSON object ends here with models still null.
                e.printStackTrace();
            }
        }
        return models;
    }

    /**
     * This overload is chosen by its JSONObject parameter. "id" is the only field read as an int;
     * prices and the comment, collect and praise counts all stay strings, so callers must parse
     * them before doing arithmetic.
     */
    private static GetWenChuangListmodel guessulikewenchuang(JSONObject json) {
        GetWenChuangListmodel model = null;
        if (json != null) {
            model = new GetWenChuangListmodel();
            model.setId(JsonHelper.getInt(json, "id"));
            model.setOrgCode(JsonHelper.getString(json, "orgCode"));
            model.setOrgCodeName(JsonHelper.getString(json, "orgCodeName"));
            model.setName(JsonHelper.getString(json, "name"));
            model.setCategoryInfoId(JsonHelper.getString(json, "categoryInfoId"));
            model.setCategoryInfoIdName(JsonHelper.getString(json, "categoryInfoIdName"));
            model.setSpec(JsonHelper.getString(json, "spec"));
            model.setNumber(JsonHelper.getString(json, "number"));
            model.setSize(JsonHelper.getString(json, "size"));
            model.setColor(JsonHelper.getString(json, "color"));
            model.setMaterial(JsonHelper.getString(json, "material"));
            model.setPriceStart(JsonHelper.getString(json, "priceStart"));
            model.setPriceEnd(JsonHelper.getString(json, "priceEnd"));
            model.setSummary(JsonHelper.getString(json, "summary"));
            model.setDescription(JsonHelper.getString(json,"description"));
            model.setCover(JsonHelper.getString(json, "cover"));
            model.setCreateTime(JsonHelper.getString(json, "createTime"));
            model.setModifyTime(JsonHelper.getString(json, "modifyTime"));
            model.setCreateUser(JsonHelper.getString(json, "createUser"));
            model.setLanguage(JsonHelper.getString(json, "language"));
            model.setStatus(JsonHelper.getString(json, "status"));
            model.setThumbnail(JsonHelper.getString(json, "thumbnail"));
            model.setCommentNum(JsonHelper.getString(json,"commentNum"));
            model.setCollectNum(JsonHelper.getString(json,"collectNum"));
            model.setPraiseNum(JsonHelper.getString(json,"praiseNum"));
        }
        return model;
    }
}
