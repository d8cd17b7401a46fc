/*
 * Fetches one news item's details and, separately, its attachments, both from the same detail
 * endpoint. getNewsDetail and getAttach(int, String) each build the URL with API.detail(id,
 * orgCode) and GET it when online. Each requires resource "0000" and a positive count before
 * reading dataResult. getNewsDetail maps every element through getNewsDetailByJson. The public
 * getAttach reads only the first element's informationAttach array and maps each entry through the
 * private getAttach(JSONObject). Calling both methods makes two identical requests, and each
 * returns null when nothing usable came back.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.ZiXunModel.NewsAttachModel;
import com.ixlanor.botrip.model.ZiXunModel.NewsDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
	新闻详情 dao
 */

public class NewsDetailDao {

    /*
        新闻详情
     */
    private static NewsDetailModel getNewsDetailByJson(JSONObject json) {
        // Copies the same fields as the news-list mapper except informationAttach; attachments are
        // parsed by getAttach instead. A null json is logged and yields null, which the caller
        // skips.
        NewsDetailModel newsDetailModel = null;

        if (json != null) {
            newsDetailModel = new NewsDetailModel();

            newsDetailModel.setId(JsonHelper.getInt(json, "id"));
            newsDetailModel.setOrgCode(JsonHelper.getString(json, "orgCode"));
            newsDetailModel.setOrgCodeName(JsonHelper.getString(json, "orgCodeName"));
            newsDetailModel.setCategoryInfoId(JsonHelper.getInt(json, "categoryInfoId"));
            newsDetailModel.setCategoryInfoName(JsonHelper.getString(json, "categoryInfoName"));
            newsDetailModel.setTitle(JsonHelper.getString(json, "title"));
            newsDetailModel.setDeputyTitle(JsonHelper.getString(json, "deputyTitle"));
            newsDetailModel.setHappenTime(JsonHelper.getString(json, "happenTime"));
            newsDetailModel.setAuthor(JsonHelper.getString(json, "author"));
            newsDetailModel.setSource(JsonHelper.getString(json, "source"));
            newsDetailModel.setSummary(JsonHelper.getString(json, "summary"));
            newsDetailModel.setContent(JsonHelper.getString(json, "content"));
            newsDetailModel.setCover(JsonHelper.getString(json, "cover"));
            newsDetailModel.setPubStatus(JsonHelper.getString(json, "pubStatus"));
            newsDetailModel.setOrderNo(JsonHelper.getInt(json, "orderNo"));
            newsDetailModel.setCreateTime(JsonHelper.getString(json, "createTime"));
            newsDetailModel.setModifyTime(JsonHelper.getString(json, "modifyTime"));
            newsDetailModel.setCreateUser(JsonHelper.getInt(json, "createUser"));
            newsDetailModel.setLanguage(JsonHelper.getString(json, "language"));
            newsDetailModel.setStatus(JsonHelper.getString(json, "status"));
            newsDetailModel.setThumbnail(JsonHelper.getString(json, "thumbnail"));
            newsDetailModel.setNewsType(JsonHelper.getString(json, "newsType"));
            newsDetailModel.setProvince(JsonHelper.getString(json, "province"));
            newsDetailModel.setCity(JsonHelper.getString(json, "city"));
            newsDetailModel.setInformation(JsonHelper.getString(json, "information"));
            newsDetailModel.setOrgType(JsonHelper.getString(json, "orgType"));
            newsDetailModel.setCommentNum(JsonHelper.getString(json, "commentNum"));
            newsDetailModel.setCollectNum(JsonHelper.getString(json, "collectNum"));
            newsDetailModel.setPraiseNum(JsonHelper.getString(json, "praiseNum"));

        } else {
            L.e("空", "NewsDetailModel");
        }

        return newsDetailModel;
    }

    private static NewsAttachModel getAttach(JSONObject json) {
        // Every attachment field, including id and informationId, is read as a string. A null json
        // yields null with no log.
        NewsAttachModel newsAttachModel = null;
        if (json != null) {
            newsAttachModel = new NewsAttachModel();
            newsAttachModel.setUrl(JsonHelper.getString(json, "url"));
            newsAttachModel.setType(JsonHelper.getString(json, "type"));
            newsAttachModel.setId(JsonHelper.getString(json, "id"));
            newsAttachModel.setAttachCover(JsonHelper.getString(json, "attachCover"));
            newsAttachModel.setInformationId(JsonHelper.getString(json, "informationId"));
            newsAttachModel.setInformationName(JsonHelper.getString(json, "informationName"));
            newsAttachModel.setName(JsonHelper.getString(json, "name"));
            newsAttachModel.setSummary(JsonHelper.getString(json, "summary"));
        }
        return newsAttachModel;
    }

    /**
     * This overloads the private getAttach, and the argument type picks which one runs, so the
     * call inside the loop resolves to the JSONObject version.
     */
    public static List<NewsAttachModel> getAttach(int id, String orgCode) {
        List<NewsAttachModel> attach_list = null;
        String URL = API.detail(id, orgCode);
        Log.d("获取新闻详情附件url", URL.toString());
        // When offline, no request is attempted and null is returned.
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject jsonObject = new JSONObject(HttpCommon.doGet(URL));
                if (jsonObject != null) {
                    String resource = JsonHelper.getString(jsonObject, "resource");
                    int count = JsonHelper.getInt(jsonObject, "count");
                    if (resource.equals("0000") && count > 0) {
                        JSONArray datajsonArray = JsonHelper.getJSONArray(jsonObject, "dataResult");
                        // Only the first detail record's attachments are read; any later records
                        // in dataResult are ignored by this method.
                        JSONObject json = datajsonArray.getJSONObject(0);
                        // org.json's getJSONArray throws JSONException when the key is absent or
                        // is not an array. So a detail without attachments ends in the catch
                        // below, and the method returns null.
                        JSONArray attach_jsonarray = json.getJSONArray("informationAttach");
                        if (attach_jsonarray != null && attach_jsonarray.length() > 0) {
                            attach_list = new ArrayList<NewsAttachModel>();
                            for (int i = 0; i < attach_jsonarray.length(); i++) {
                                // This per-entry catch skips one malformed attachment and keeps
                                // the rest. For example, three entries where the middle one is not
                                // an object give a two-item list.
                                try {
                                    NewsAttachModel newsAttachModel = getAttach(attach_jsonarray.getJSONObject(i));
                                    if (newsAttachModel != null) {
                                        attach_list.add(newsAttachModel);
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
        return attach_list;
    }

    /**
     * This returns a list even though a single id is asked for, because every element of
     * dataResult is mapped, one model per element that parses.
     */
    public static List<NewsDetailModel> getNewsDetail(int id, String orgCode) {


        String URL = API.detail(id, orgCode);
        List<NewsDetailModel> list = null;
        Log.e("新闻详情url================", URL + "");
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject jsonObject = new JSONObject(HttpCommon.doGet(URL));
                if (jsonObject != null) {
                    String resource = JsonHelper.getString(jsonObject, "resource");
                    int count = JsonHelper.getInt(jsonObject, "count");
                    // A count of zero with status "0000" still returns null, the same as an error
                    // status.
                    if (resource.equals("0000") && count > 0) {
                        JSONArray contentJsonArray = JsonHelper.getJSONArray(jsonObject, "dataResult");

                        if (contentJsonArray != null && contentJsonArray.length() > 0) {

                            list = new ArrayList<NewsDetailModel>();
                            for (int i = 0; i < contentJsonArray.length(); i++) {
                                // Bad elements are printed and skipped rather than failing the
                                // whole detail load.
                                try {
                                    NewsDetailModel newsDetailModel = getNewsDetailByJson(contentJsonArray.getJSONObject(i));

                                    if (newsDetailModel != null) {
                                        list.add(newsDetailModel);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    }

                }
            } catch (JSONException e) {
                // Reached when the response body cannot be parsed as a JSON object, so null is
                // returned.
                e.printStackTrace();
            }

        }
        return list;

    }
}
