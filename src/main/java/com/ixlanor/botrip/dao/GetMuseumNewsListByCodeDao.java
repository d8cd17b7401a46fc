/*
 * Loads news articles as GetMuseumNewsListByCodeModel lists from two endpoints: a paged list for
 * one hall identified by orgCode, and a hot-news list built by API.queryNewsByHot. Both public
 * methods follow the same flow. They check connectivity through NetUtils, GET the URL and accept
 * the body only when resource is "0000" and count is positive. They then pass each dataResult
 * element to the private parser, so any change to the article keys or model types affects both
 * lists. Null is returned when offline, when the envelope check fails or when the body cannot be
 * parsed.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.ZiXunModel.GetMuseumNewsListByCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMuseumNewsListByCodeDao {


    /**
     * Copies one article from JSON. id, categoryInfoId, orderNo and createUser are read as ints,
     * while the comment, collect and praise counters are read as strings, to match the model's
     * setter types.
     */
    private static GetMuseumNewsListByCodeModel getGetMuseumNewsListByCodeByJson(JSONObject object) {
        GetMuseumNewsListByCodeModel article = null;
        if (object != null) {
            article = new GetMuseumNewsListByCodeModel();
            article.setId(JsonHelper.getInt(object, "id"));
            article.setOrgCode(JsonHelper.getString(object, "orgCode"));
            article.setOrgCodeName(JsonHelper.getString(object, "orgCodeName"));
            article.setCategoryInfoId(JsonHelper.getInt(object, "categoryInfoId"));
            article.setCategoryInfoName(JsonHelper.getString(object, "categoryInfoName"));
            article.setTitle(JsonHelper.getString(object, "title"));
            article.setDeputyTitle(JsonHelper.getString(object, "deputyTitle"));
            article.setHappenTime(JsonHelper.getString(object, "happenTime"));
            article.setAuthor(JsonHelper.getString(object, "author"));
            // source is filled from the source key, independently of author.
            article.setSource(JsonHelper.getString(object, "source"));
            article.setSummary(JsonHelper.getString(object, "summary"));
            article.setContent(JsonHelper.getString(object, "content"));
            article.setCover(JsonHelper.getString(object, "cover"));
            article.setPubStatus(JsonHelper.getString(object, "pubStatus"));
            article.setOrderNo(JsonHelper.getInt(object, "orderNo"));
            article.setCreateTime(JsonHelper.getString(object, "createTime"));
            article.setModifyTime(JsonHelper.getString(object, "modifyTime"));
            article.setCreateUser(JsonHelper.getInt(object, "createUser"));
            article.setLanguage(JsonHelper.getString(object, "language"));
            article.setStatus(JsonHelper.getString(object, "status"));
            article.setThumbnail(JsonHelper.getString(object, "thumbnail"));
            article.setNewsType(JsonHelper.getString(object, "newsType"));
            article.setProvince(JsonHelper.getString(object, "province"));
            article.setCity(JsonHelper.getString(object, "city"));
            article.setOrgType(JsonHelper.getString(object, "orgType"));
            article.setInformation(JsonHelper.getString(object, "information"));
            article.setInformationAttach(JsonHelper.getString(object, "informationAttach"));
            article.setCommentNum(JsonHelper.getString(object, "commentNum"));
            article.setCollectNum(JsonHelper.getString(object, "collectNum"));
            article.setPraiseNum(JsonHelper.getString(object, "praiseNum"));
        } else {
            // Null input is logged through L and yields null, which both list builders skip.
            L.e("空", "GetMuseumNewsListByCodeModel");
        }
        return article;


    }

    /**
     * pageindex, pagerow and orgCode are all handed to API.queryListByHall, so the paging contract
     * is set by that URL builder and the server.
     */
    public static List<GetMuseumNewsListByCodeModel> getGetMuseumNewsListByCodeByJson(int pageindex, int pagerow, String orgCode) {
        List<GetMuseumNewsListByCodeModel> lis = null;
        String URL = API.queryListByHall(pageindex, pagerow, orgCode);
        // Concatenating with an empty string turns a null URL into the text null, so the log call
        // cannot fail on it.
        Log.e("馆内新闻url", URL + "");
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject json = new JSONObject(HttpCommon.doGet(URL));
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    int count = JsonHelper.getInt(json, "count");
                    // A successful code with count 0 is treated like a failure, and the method
                    // returns null rather than an empty list.
                    if (resource.equals("0000") && (count > 0)) {
                        JSONArray array = JsonHelper.getJSONArray(json, "dataResult");
                        if (array != null && array.length() > 0) {
                            lis = new ArrayList<GetMuseumNewsListByCodeModel>();
                            for (int i = 0; i < array.length(); i++) {
                                GetMuseumNewsListByCodeModel data = null;
                                try {
                                    // The JSONObject argument picks the private parser overload.
                                    // An exception from one element is caught here, so the
                                    // remaining articles are still collected.
                                    data = getGetMuseumNewsListByCodeByJson(array.getJSONObject(i));
                                    if (data != null) {
                                        lis.add(data);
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
        return lis;
    }


    /**
     * Builds the URL from orgcode alone, so there is no paging here. It returns articles with the
     * same fields as the hall list.
     */
    public static List<GetMuseumNewsListByCodeModel> getHangYeNews(String orgcode) {
        List<GetMuseumNewsListByCodeModel> lis = null;
        String URL = API.queryNewsByHot(orgcode);

        Log.e("行业新闻url", URL + "");
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject json = new JSONObject(HttpCommon.doGet(URL));
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    int count = JsonHelper.getInt(json, "count");
                    if (resource.equals("0000") && (count > 0)) {
                        JSONArray array = JsonHelper.getJSONArray(json, "dataResult");
                        if (array != null && array.length() > 0) {
                            lis = new ArrayList<GetMuseumNewsListByCodeModel>();
                            for (int i = 0; i < array.length(); i++) {
                                GetMuseumNewsListByCodeModel data = null;
                                try {
                                    // Reuses the hall-news parser, so hot-news items must carry
                                    // the same keys to fill the model. Absent keys fall back to
                                    // whatever JsonHelper returns for them.
                                    data = getGetMuseumNewsListByCodeByJson(array.getJSONObject(i));
                                    if (data != null) {
                                        lis.add(data);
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
        return lis;
    }


}
