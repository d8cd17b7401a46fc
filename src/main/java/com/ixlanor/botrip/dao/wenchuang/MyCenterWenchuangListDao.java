/*
 * Loads one page of cultural products for the personal center, keyed by a business id, and maps
 * them into GetWenChuangListmodel objects. The public method builds the URL through
 * API.getMyWenChuangComment and issues a GET when the device is connected. It accepts the reply
 * only when "resource" is "0000" and "count" is positive, then walks "dataResult". Each element is
 * converted by wenChuangListWithJson, which reads the same product fields as the other product
 * list loaders. Null means no usable page was received.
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
 * @ClassName: MyCenterWenchuangListDao
 * @Description: 个人中心文创列表接口
 */
public class MyCenterWenchuangListDao {

    /**
     * Returns null in five cases: offline, unparsable body, non-"0000" code, count of 0 or less,
     * or a missing or empty dataResult. A non-null list may be empty only if every element throws
     * during mapping. The response is parsed right after doGet, so this call waits on the network.
     */
    public static List<GetWenChuangListmodel> wenChuangCollectList(String pageIndex,String pageRows,String busId) {
        List<GetWenChuangListmodel> models = null;
        String URL = API.getMyWenChuangComment(pageIndex,pageRows,busId);
        Log.e("个人中心文创产品列表接口—url",""+URL);
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject json = new JSONObject(HttpCommon.doGet(URL));
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    int count = JsonHelper.getInt(json, "count");
                    // A successful code with count 0 still produces null.
                    if (resource.equals("0000") && count > 0) {
                        JSONArray array = JsonHelper.getJSONArray(json,"dataResult");
                        if (array != null && array.length() > 0) {
                            models = new ArrayList<GetWenChuangListmodel>();
                            for (int i = 0; i < array.length(); i++) {
                                // Per-element failures are caught here, so the rest of the page is
                                // still added in the original order.
                                try {
                                    GetWenChuangListmodel model = wenChuangListWithJson(array.getJSONObject(i));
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
                // A body that cannot be parsed as a JSON object leaves models null.
                e.printStackTrace();
            }
        }
        return models;
    }

    /**
     * Returns null only for a null argument. "id" is read as an int and all other fields as
     * strings, so numeric-looking values such as priceStart or praiseNum need parsing by the
     * caller.
     */
    private static GetWenChuangListmodel wenChuangListWithJson(JSONObject json) {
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
