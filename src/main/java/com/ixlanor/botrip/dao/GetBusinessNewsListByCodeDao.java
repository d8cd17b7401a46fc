/*
 * Loads one page of news items for an organisation code and converts each into a
 * GetBusinessNewsListByCodeModel. The public overload builds the URL from page index, page size
 * and orgCode, and makes a GET only when the device reports a connection. It then checks the reply
 * (resource "0000" and a positive count) and passes each dataResult object to the private overload
 * of the same name, which copies 30 keys onto a new model. Both methods share one name, and Java
 * picks the parser by its single JSONObject argument.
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
 * 获取资讯列表Dao
 */
public class GetBusinessNewsListByCodeDao {

    /**
     * Null input is logged through L.e and gives null. Four keys are read as ints: id,
     * categoryInfoId, orderNo and createUser. The rest are kept as strings, including the counters
     * commentNum, collectNum and praiseNum, so code that adds or sorts them must parse them first.
     */
    private static GetBusinessNewsListByCodeModel getGetBusinessNewsListByCodeByJson(JSONObject jo) {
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
            // orderNo is only stored; the list this class builds keeps the server's array order
            // whatever orderNo holds.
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
            // The log tag and message are fixed text, so this line does not say which element was
            // null.
            L.e("空", "GetBusinessNewsListByCodeModel");
        }
        return getBusinessNewsListByCodeModel;
    }

    /**
     * Returns null rather than an empty list when offline, when resource is not "0000", when count
     * is 0 or below, when dataResult is missing or empty, or when the body does not parse.
     * pageIndex and PageRoves go unchanged to API.queryListByNews, which decides how pages are
     * numbered. Example: resource "0000", count 5 and three objects in dataResult give a list of
     * three, since count gates parsing and never sizes the list.
     */
    public static List<GetBusinessNewsListByCodeModel> getGetBusinessNewsListByCodeByJson(int pageIndex, int PageRoves, String orgCode) {
        List<GetBusinessNewsListByCodeModel> ls = null;

        String url = API.queryListByNews(pageIndex, PageRoves, orgCode);
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                String result = HttpCommon.doGet(url);
                JSONObject jo = new JSONObject(result);
                if (jo != null) {
                    String resource = JsonHelper.getString(jo, "resource");
                    int count = JsonHelper.getInt(jo, "count");

                    if (resource.equals("0000") && count > 0) {
                        JSONArray ja = JsonHelper.getJSONArray(jo, "dataResult");
                        if (ja != null && ja.length() > 0) {
                            ls = new ArrayList<GetBusinessNewsListByCodeModel>();
                            // The per-element try means a failing getJSONObject(i), or a throw
                            // inside the parser, drops only that item; the others still go into
                            // ls.
                            for (int i = 0; i < ja.length(); i++) {
                                try {
                                    JSONObject temp = ja.getJSONObject(i);
                                    GetBusinessNewsListByCodeModel getBusinessNewsListByCodeModel = getGetBusinessNewsListByCodeByJson(temp);
                                    if (getBusinessNewsListByCodeModel != null) {
                                        ls.add(getBusinessNewsListByCodeModel);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // An unparseable body lands here, and ls stays null.
                e.printStackTrace();
            }
        }
        return ls;
    }
}
