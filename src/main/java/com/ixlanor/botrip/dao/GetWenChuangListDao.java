/*
 * Retrieves one page of cultural products for an organisation code and converts the server's JSON
 * into GetWenChuangListmodel objects. getWenChuangList passes the code and the integer page index
 * and page size to API to get the URL, checks connectivity, runs a GET through HttpCommon, and
 * maps the "dataResult" array only when "resource" is "0000" and "count" is positive. The private
 * overload of the same name builds each model. Unlike the comment loaders, it takes int paging
 * arguments and does not log the URL.
 */
package com.ixlanor.botrip.dao;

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

public class GetWenChuangListDao {

    /**
     * Returns null when offline, when the status is not "0000", when count is zero or less, when
     * the array is empty, or when the reply is not valid JSON; callers must tell null apart from
     * an empty list.
     */
    public static List<GetWenChuangListmodel> getWenChuangList(String orgCode, int pageIndex,int pageRows ){
        List<GetWenChuangListmodel> getWenChuangListmodels = null;
        String url=API.querywenchuangByOrgCode(orgCode, pageIndex, pageRows);
        if(NetUtils.isConnected(BoApplication.getContext())){
            try {
                JSONObject root = new JSONObject(HttpCommon.doGet(url));

                if(root != null) {
                    String resource = JsonHelper.getString(root,"resource");
                    int count = JsonHelper.getInt(root,"count");
                    //判断resource的状态
                    if(resource.equals("0000")&&count>0){
                        JSONArray dataResult = JsonHelper.getJSONArray(root,"dataResult");
                        if(dataResult != null && dataResult.length() > 0) {
                            getWenChuangListmodels = new ArrayList<GetWenChuangListmodel>();
                            for(int i = 0; i < dataResult.length(); i++) {
                                // Example: a reply with "0000", count 3 and dataResult [a, b, c]
                                // where b is not an object makes getJSONObject(1) throw; the catch
                                // below logs it and the returned list holds the two models for a
                                // and c.
                                try {
                                    GetWenChuangListmodel  getWenChuangListmodel = null;
                                    getWenChuangListmodel = getWenChuangList(dataResult.getJSONObject(i));
                                    if( getWenChuangListmodel != null)
                                        getWenChuangListmodels.add(getWenChuangListmodel);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                // Only reached when the reply as a whole is not a JSON object; the result stays
                // null.
                e.printStackTrace();
            }
        }
        return getWenChuangListmodels;
    }

    /**
     * Fills twenty-five fields; returns null only for a null obj.
     */
    private static GetWenChuangListmodel getWenChuangList(JSONObject obj){
        GetWenChuangListmodel  getWenChuangListmodel = null;
        if (obj!=null){
            getWenChuangListmodel = new GetWenChuangListmodel ();
            // "id" is the one field read as an int; every other field, including prices and
            // counts, is read as a string.
            getWenChuangListmodel.setId(JsonHelper.getInt(obj,"id"));
            getWenChuangListmodel.setOrgCode(JsonHelper.getString(obj,"orgCode"));
            getWenChuangListmodel.setOrgCodeName(JsonHelper.getString(obj,"orgCodeName"));
            getWenChuangListmodel.setName(JsonHelper.getString(obj, "name"));
            getWenChuangListmodel.setCategoryInfoId(JsonHelper.getString(obj, "categoryInfoId"));
            getWenChuangListmodel.setCategoryInfoIdName(JsonHelper.getString(obj, "categoryInfoIdName"));
            getWenChuangListmodel.setSpec(JsonHelper.getString(obj, "spec"));
            getWenChuangListmodel.setNumber(JsonHelper.getString(obj, "number"));
            getWenChuangListmodel.setSize(JsonHelper.getString(obj, "size"));
            getWenChuangListmodel.setColor(JsonHelper.getString(obj, "color"));
            getWenChuangListmodel.setMaterial(JsonHelper.getString(obj, "material"));
            // priceStart and priceEnd stay strings, so any numeric comparison or formatting
            // elsewhere must parse them first.
            getWenChuangListmodel.setPriceStart(JsonHelper.getString(obj, "priceStart"));
            getWenChuangListmodel.setPriceEnd(JsonHelper.getString(obj, "priceEnd"));
            getWenChuangListmodel.setSummary(JsonHelper.getString(obj, "summary"));
            getWenChuangListmodel.setDescription(JsonHelper.getString(obj, "description"));
            getWenChuangListmodel.setCover(JsonHelper.getString(obj, "cover"));
            getWenChuangListmodel.setCreateTime(JsonHelper.getString(obj, "createTime"));
            getWenChuangListmodel.setModifyTime(JsonHelper.getString(obj, "modifyTime"));
            getWenChuangListmodel.setCreateUser(JsonHelper.getString(obj, "createUser"));
            getWenChuangListmodel.setLanguage(JsonHelper.getString(obj, "language"));
            getWenChuangListmodel.setStatus(JsonHelper.getString(obj, "status"));
            getWenChuangListmodel.setThumbnail(JsonHelper.getString(obj, "thumbnail"));
            // The comment, collect and praise counts are strings too and need parsing before
            // arithmetic.
            getWenChuangListmodel.setCommentNum(JsonHelper.getString(obj, "commentNum"));
            getWenChuangListmodel.setCollectNum(JsonHelper.getString(obj, "collectNum"));
            getWenChuangListmodel.setPraiseNum(JsonHelper.getString(obj, "praiseNum"));

        }
        return getWenChuangListmodel;

    }
}
