/*
 * Loads one page of news items from the API.queryLikeNews endpoint, which takes no organisation
 * code. Each item is mapped into the same GetBusinessNewsListByCodeModel used for the
 * per-organisation news list. The public overload does the connectivity check, the GET and the
 * reply check. It then calls the private overload of the same name, picked by its JSONObject
 * argument, for every dataResult element.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.ZiXunModel.GetBusinessNewsListByCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猜你喜欢列表Dao
 */
public class GetGuessULikeNewsDao {
    /**
     * Copies the same 30 keys, with the same types, as the news-by-code parser: id,
     * categoryInfoId, orderNo and createUser as ints, and everything else as strings. Keeping the
     * two parsers in step matters because both fill one model class. A key added to only one of
     * them leaves that field unset in the other list. Null input is logged and gives null.
     */
    private static GetBusinessNewsListByCodeModel getguessulikenews(JSONObject jo) {
        GetBusinessNewsListByCodeModel getBusinessNewsListByCodeModel = null;
        if (jo != null) {
            getBusinessNewsListByCodeModel = new GetBusinessNewsListByCodeModel();
            getBusinessNewsListByCodeModel.setId(JsonHelper.getInt(jo, "id"));
            getBusinessNewsListByCodeModel.setOrgCode(JsonHelper.getString(jo, "orgCode"));
            getBusinessNewsListByCodeModel.setOrgCodeName(JsonHelper.getString(jo, "orgCodeName"));
            getBusinessNewsListByCodeModel.setCategoryInfoId(JsonHelper.getInt(jo, "categoryInfoId"));
            getBusinessNewsListByCodeModel.setCategoryInfoName(JsonHelper.getString(jo, "categoryInfoName"));
            getBusinessNewsListByCodeModel.setTitle(JsonHelper.getString(jo, "title"));
            getBusinessNewsListByCodeModel.setDeputyTitle(JsonHelper.getString(jo, "deputyTitle"));
            getBusinessNewsListByCodeModel.setHappenTime(JsonHelper.getString(jo, "happenTime"));
            getBusinessNewsListByCodeModel.setAuthor(JsonHelper.getString(jo, "author"));
            getBusinessNewsListByCodeModel.setSource(JsonHelper.getString(jo, "source"));
            getBusinessNewsListByCodeModel.setSummary(JsonHelper.getString(jo, "summary"));
            getBusinessNewsListByCodeModel.setContent(JsonHelper.getString(jo, "content"));
            getBusinessNewsListByCodeModel.setCover(JsonHelper.getString(jo, "cover"));
            getBusinessNewsListByCodeModel.setPubStatus(JsonHelper.getString(jo, "pubStatus"));
            getBusinessNewsListByCodeModel.setOrderNo(JsonHelper.getInt(jo, "orderNo"));
            getBusinessNewsListByCodeModel.setCreateTime(JsonHelper.getString(jo, "createTime"));
            getBusinessNewsListByCodeModel.setModifyTime(JsonHelper.getString(jo, "modifyTime"));
            getBusinessNewsListByCodeModel.setCreateUser(JsonHelper.getInt(jo, "createUser"));
            getBusinessNewsListByCodeModel.setLanguage(JsonHelper.getString(jo, "language"));
            getBusinessNewsListByCodeModel.setStatus(JsonHelper.getString(jo, "status"));
            getBusinessNewsListByCodeModel.setThumbnail(JsonHelper.getString(jo, "thumbnail"));
            getBusinessNewsListByCodeModel.setNewsType(JsonHelper.getString(jo, "newsType"));
            getBusinessNewsListByCodeModel.setProvince(JsonHelper.getString(jo, "province"));
            getBusinessNewsListByCodeModel.setCity(JsonHelper.getString(jo, "city"));
            getBusinessNewsListByCodeModel.setOrgType(JsonHelper.getString(jo, "orgType"));
            getBusinessNewsListByCodeModel.setInformation(JsonHelper.getString(jo, "information"));
            getBusinessNewsListByCodeModel.setInformationAttach(JsonHelper.getString(jo, "informationAttach"));
            getBusinessNewsListByCodeModel.setCommentNum(JsonHelper.getString(jo, "commentNum"));
            getBusinessNewsListByCodeModel.setCollectNum(JsonHelper.getString(jo, "collectNum"));
            getBusinessNewsListByCodeModel.setPraiseNum(JsonHelper.getString(jo, "praiseNum"));

        } else {
            // Logs with the same tag and message as the news-by-code parser.
            L.e("空", "GetBusinessNewsListByCodeModel");
        }
        return getBusinessNewsListByCodeModel;
    }

    /**
     * Page index and size arrive as strings and go unchanged to API.queryLikeNews, unlike the int
     * parameters of the news-by-code loader. Returns null when offline, when resource is not
     * "0000", when count is not positive, when dataResult is missing or empty, or on a parse
     * failure. Example: count 4 with four entries in dataResult, one of them not an object, gives
     * a list of three.
     */
    public static List<GetBusinessNewsListByCodeModel> getguessulikenews(String pageIndex, String PageRoves) {
        List<GetBusinessNewsListByCodeModel> ls = null;

        String url = API.queryLikeNews(pageIndex, PageRoves);
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                String result = HttpCommon.doGet(url);
                JSONObject jo = new JSONObject(result);
                if (jo != null) {
                    String resource = JsonHelper.getString(jo, "resource");
                    int count = JsonHelper.getInt(jo, "count");

                    // count is only a gate; the list length follows dataResult, not count.
                    if (resource.equals("0000") && count > 0) {
                        JSONArray ja = JsonHelper.getJSONArray(jo, "dataResult");
                        if (ja != null && ja.length() > 0) {
                            ls = new ArrayList<GetBusinessNewsListByCodeModel>();
                            for (int i = 0; i < ja.length(); i++) {
                                try {
                                    JSONObject temp = ja.getJSONObject(i);
                                    GetBusinessNewsListByCodeModel getBusinessNewsListByCodeModel = getguessulikenews(temp);
                                    if (getBusinessNewsListByCodeModel != null) {
                                        ls.add(getBusinessNewsListByCodeModel);
                                    }
                                } catch (Exception ex) {
                                    // The bad element is printed and the loop moves on to the next
                                    // index.
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Reached when the body is not a JSON object; ls is still null then.
                e.printStackTrace();
            }
        }
        return ls;
    }
}
