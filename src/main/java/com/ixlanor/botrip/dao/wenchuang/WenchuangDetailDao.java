/*
 * Fetches the detail records for one product ID with an HTTP GET and turns the JSON reply into
 * model objects. guessulikewenchuangdetail builds the URL through API, checks connectivity, and
 * requires the reply's "resource" to be "0000" and its "count" to be positive. It then maps each
 * element of "dataResult" through guessulikewenchuang, which copies the scalar fields and passes
 * the "productAttach" array to getWenChuangAttachModel. The caller gets null when offline, when
 * the body is not JSON, when the code or count check fails or when "dataResult" is empty.
 * Otherwise it gets a list holding only the elements that parsed.
 */
package com.ixlanor.botrip.dao.wenchuang;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.AttachModel;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猜你喜欢接口
 */
public class WenchuangDetailDao {

    /**
     * 辅助处理的方法
     */
    private static GetWenChuangListmodel guessulikewenchuang(
            JSONObject object) {
        // Stays null only when object is null, and the caller drops null results. id is the one
        // field read as an int; every other field, including the counts and the price bounds, is
        // stored as a string.
        GetWenChuangListmodel wchuanginfo = null;

        if (object != null) {
            wchuanginfo = new GetWenChuangListmodel();
            wchuanginfo.setId(JsonHelper.getInt(object, "id"));
            wchuanginfo.setOrgCode(JsonHelper.getString(object, "orgCode"));
            wchuanginfo.setOrgCodeName(JsonHelper.getString(object,
                    "orgCodeName"));
            wchuanginfo.setName(JsonHelper.getString(object, "name"));
            wchuanginfo.setCategoryInfoId(JsonHelper.getString(object,
                    "categoryInfoId"));
            wchuanginfo.setCategoryInfoIdName(JsonHelper.getString(object,
                    "categoryInfoIdName"));
            wchuanginfo.setSpec(JsonHelper.getString(object, "spec"));
            wchuanginfo.setNumber(JsonHelper.getString(object, "number"));
            wchuanginfo.setSize(JsonHelper.getString(object, "size"));
            wchuanginfo.setColor(JsonHelper.getString(object, "color"));
            wchuanginfo.setMaterial(JsonHelper.getString(object, "material"));
            wchuanginfo.setPriceStart(JsonHelper.getString(object,
                    "priceStart"));
            wchuanginfo
                    .setPriceEnd(JsonHelper.getString(object, "priceEnd"));
            wchuanginfo.setSummary(JsonHelper.getString(object, "summary"));
            wchuanginfo.setDescription(JsonHelper.getString(object,
                    "description"));
            wchuanginfo.setCover(JsonHelper.getString(object, "cover"));
            wchuanginfo.setCreateTime(JsonHelper.getString(object,
                    "createTime"));
            wchuanginfo.setModifyTime(JsonHelper.getString(object,
                    "modifyTime"));
            wchuanginfo.setCreateUser(JsonHelper.getString(object,
                    "createUser"));
            wchuanginfo.setLanguage(JsonHelper.getString(object, "language"));
            wchuanginfo.setStatus(JsonHelper.getString(object, "status"));
            wchuanginfo
                    .setThumbnail(JsonHelper.getString(object, "thumbnail"));
            wchuanginfo.setCommentNum(JsonHelper.getString(object,
                    "commentNum"));
            wchuanginfo.setCollectNum(JsonHelper.getString(object,
                    "collectNum"));
            wchuanginfo.setPraiseNum(JsonHelper.getString(object,
                    "praiseNum"));

            // 附件信息的获取
            wchuanginfo.setAttachModels(getWenChuangAttachModel(JsonHelper
                    .getJSONArray(object, "productAttach")));
        }

        // The returned model always has a non-null attachment list, possibly empty, because
        // getWenChuangAttachModel allocates its list before looking at the array.
        return wchuanginfo;
    }

    /**
     * Runs the whole request on the calling thread, because HttpCommon.doGet is called directly.
     * Callers must treat null and an empty list as different outcomes: null means no usable reply,
     * and an empty list means every element failed to parse.
     */
    public static List<GetWenChuangListmodel> guessulikewenchuangdetail(String productID) {
        String URL = API.wenchuangdetail(productID);
        List<GetWenChuangListmodel> result = null;
        // Logs the request URL at error level. The concatenation with "" only keeps the log call
        // from receiving a null message.
        Log.e("首页文创产品列表接口—url", URL + "");
        // With no connection no request is made and the method returns the initial null.
        if (NetUtils.isConnected(BoApplication.getContext())) {

            try {
                // A body that is not a JSON object throws JSONException, which the outer catch
                // swallows, so result stays null.
                JSONObject jo = new JSONObject(HttpCommon.doGet(URL));
                if (jo != null) {
                    String code = JsonHelper.getString(jo, "resource");
                    // 获得数据结果集
                    int resultCount = JsonHelper.getInt(jo, "count");
                    // Both conditions must hold. For example, "resource" "0000" with "count" 0
                    // returns null without ever reading "dataResult".
                    if (code.equals("0000") && resultCount > 0) {
                        JSONArray jar = JsonHelper.getJSONArray(jo, "dataResult");
                        if (jar != null && jar.length() > 0) {
                            // The list is created only once the array is known to be non-empty,
                            // which is why the empty-array case also returns null.
                            result = new ArrayList<GetWenChuangListmodel>();
                            for (int i = 0; i < jar.length(); i++) {
                                // Each element has its own try, so one element that fails is
                                // skipped and the rest are still added. Attachment parsing below
                                // behaves differently and stops at its first failure.
                                try {
                                    GetWenChuangListmodel ip = guessulikewenchuang(jar
                                            .getJSONObject(i));
                                    if (ip != null) {
                                        result.add(ip);
                                    }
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

        }

        return result;
    }

    /**
     * 文创产品详情里面的附件信息模型的生成
     */
    private static List<AttachModel> getWenChuangAttachModel(JSONArray jsonArray) {
        // Never returns null. A null or empty array gives an empty list, so every product model
        // carries a list that can be iterated.
        List<AttachModel> result = new ArrayList<AttachModel>();
        if (jsonArray != null && jsonArray.length() > 0) {

            JSONObject jsonObject = null;

            // 任一附件解析失败即停止解析后续附件
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    AttachModel am = new AttachModel();
                    // JSONObject.getString throws when a key is absent, so one missing key ends
                    // the loop. Attachments added before that stay in the list: if the third of
                    // five fails, two are returned.
                    am.setId(jsonObject.getString("id"));
                    // The attachment's attach ID is filled from the "productId" key, not from a
                    // key named after the field.
                    am.setAttachId(jsonObject.getString("productId"));
                    am.setName(jsonObject.getString("name"));
                    am.setSummary(jsonObject.getString("summary"));
                    am.setType(jsonObject.getString("type"));
                    am.setUrl(jsonObject.getString("url"));
                    am.setAttachCover(jsonObject.getString("attachCover"));
                    result.add(am);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return result;
    }


}
