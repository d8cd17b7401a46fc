/*
 * Fetches a page of museum records for a recommendation list and turns each JSON item into a
 * BoWuGuanModel. The public method builds the paged URL and issues one GET, but only when NetUtils
 * reports a connection. It then checks the response envelope and hands each element of dataResult
 * to the private overload of the same name, which copies fields key by key. Callers receive null
 * rather than an empty list when there is no connection, when the envelope check fails or when the
 * response cannot be parsed.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.CaiNiXiHuan.BoWuGuanModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMuseumByCainixihuanDao {


    /**
     * Maps one dataResult element to a model, and a null object yields null, which the caller
     * drops. Most keys are read as strings, while id is read as an int and star as a long, so the
     * JsonHelper getter used here must match each setter's parameter type.
     */
    private static BoWuGuanModel getmusuembycainixihuan(JSONObject object) {
        BoWuGuanModel bowuguan =null;
        if (object != null) {
            bowuguan = new BoWuGuanModel();

            bowuguan.setId(JsonHelper.getInt(object, "id"));
            bowuguan.setName(JsonHelper.getString(object, "name"));
            bowuguan.setOrgCode(JsonHelper.getString(object, "orgCode"));
            bowuguan.setOrgCodeName(JsonHelper.getString(object, "orgCodeName"));
            bowuguan.setCategoryInfoId(JsonHelper.getString(object, "categoryInfoId"));
            bowuguan.setStartTime(JsonHelper.getString(object, "startTime"));
            bowuguan.setEndTime(JsonHelper.getString(object, "endTime"));
            bowuguan.setSummary(JsonHelper.getString(object, "summary"));
            bowuguan.setDescription(JsonHelper.getString(object, "description"));
            bowuguan.setCover(JsonHelper.getString(object, "cover"));
            bowuguan.setCreateTime(JsonHelper.getString(object, "createTime"));
            bowuguan.setModifyTime(JsonHelper.getString(object, "modifyTime"));
            bowuguan.setCreateUser(JsonHelper.getString(object, "createUser"));
            bowuguan.setLanguage(JsonHelper.getString(object, "language"));
            bowuguan.setStatus(JsonHelper.getString(object, "status"));
            bowuguan.setParentId(JsonHelper.getString(object, "parentId"));
            bowuguan.setThumbnail(JsonHelper.getString(object, "thumbnail"));
            bowuguan.setIsmainhall(JsonHelper.getString(object, "ismainhall"));
            bowuguan.setCommentNum(JsonHelper.getString(object, "commentNum"));
            bowuguan.setPraiseNum(JsonHelper.getString(object, "praiseNum"));
            bowuguan.setCollectNum(JsonHelper.getString(object, "collectNum"));
            bowuguan.setStar(JsonHelper.getLong(object, "star"));

        }
        return bowuguan;
    }



    /**
     * pageindex and pagerow go straight into API.museumBycainixihuan, so the paging rules belong
     * to that URL builder and the server.
     */
    public static List<BoWuGuanModel> getmusuembycainixihuan(int pageindex,int pagerow){

        List<BoWuGuanModel> lis = null;
        String URL=API.museumBycainixihuan(pageindex,pagerow);
        Log.e("猜你喜欢博物馆url",URL+"");
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject json = new JSONObject(HttpCommon.doGet(URL));
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    int count = JsonHelper.getInt(json, "count");
                    // Both conditions must hold, so a resource code of "0000" with count 0 still
                    // leaves the result null. An empty page therefore looks the same to the caller
                    // as a failed request.
                    if (resource.equals("0000") && (count > 0)) {
                        JSONArray array = JsonHelper.getJSONArray(json, "dataResult");
                        if (array != null && array.length() > 0) {
                            // The list is created only once a non-empty array is present. From
                            // here on the method returns a list, which is empty if every element
                            // fails to parse.
                            lis = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                BoWuGuanModel data = null;
                                try {
                                    // Passing a JSONObject resolves to the private parsing
                                    // overload, not to this method. A failure on one element is
                                    // caught here, so for three elements where the second throws,
                                    // the result holds the first and the third.
                                    data = getmusuembycainixihuan(array.getJSONObject(i));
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
