/*
 * Queries a museum by organisation code and exposes three views of the same response: the museum
 * records themselves, every attachment of the first record, and only its audio attachments. Each
 * public method builds the identical URL from API.queryMuseumByOrgCode, so each call issues its
 * own GET when NetUtils reports a connection. Each then checks that resource is "0000" and count
 * is positive before reading dataResult. Two private parsers copy JSON keys into
 * GetMuseumInfoByOrgCodeModel and ChangGuanHallAttach, and both log through L when given null.
 * Every public method returns null when offline, when the envelope check fails or when a
 * JSONException reaches its outer catch.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMuseumInfoByOrgCodeDao {


    /**
     * Copies one museum record key by key. id, categoryInfoId, createUser and the three counters
     * are read as ints, while star, longitude and latitude are kept as strings. Changing a
     * setter's type means changing the JsonHelper getter here too.
     */
    private static GetMuseumInfoByOrgCodeModel GetMuseumInfoByOrgCode(JSONObject object) {

        GetMuseumInfoByOrgCodeModel article = null;
        if (object != null) {
            article = new GetMuseumInfoByOrgCodeModel();
            article.setId(JsonHelper.getInt(object, "id"));
            article.setName(JsonHelper.getString(object, "name"));
            article.setOrgCode(JsonHelper.getString(object, "orgCode"));
            article.setOrgCodeName(JsonHelper.getString(object, "orgCodeName"));
            article.setCategoryInfoId(JsonHelper.getInt(object, "categoryInfoId"));
            article.setStartTime(JsonHelper.getString(object, "startTime"));
            article.setEndTime(JsonHelper.getString(object, "endTime"));
            article.setSummary(JsonHelper.getString(object, "summary"));
            article.setDescription(JsonHelper.getString(object, "description"));
            article.setCover(JsonHelper.getString(object, "cover"));
            article.setCreateTime(JsonHelper.getString(object, "createTime"));
            article.setModifyTime(JsonHelper.getString(object, "modifyTime"));

            article.setCreateUser(JsonHelper.getInt(object, "createUser"));
            article.setLanguage(JsonHelper.getString(object, "language"));
            article.setStatus(JsonHelper.getString(object, "status"));
            article.setThumbnail(JsonHelper.getString(object, "thumbnail"));
            article.setCommentNum(JsonHelper.getInt(object, "commentNum"));
            article.setPraiseNum(JsonHelper.getInt(object, "praiseNum"));
            article.setCollectNum(JsonHelper.getInt(object, "collectNum"));
            article.setIsmainhall(JsonHelper.getString(object, "ismainhall"));
            article.setStar(JsonHelper.getString(object, "star"));
            article.setProvince(JsonHelper.getString(object, "province"));
            article.setCity(JsonHelper.getString(object, "city"));
            article.setLongitude(JsonHelper.getString(object, "longitude"));
            article.setLatitude(JsonHelper.getString(object, "latitude"));
            article.setExplain(JsonHelper.getString(object, "explain"));
        } else {
            // A null element is logged and returned as null, and the list builder then skips it.
            L.e("空", "GetMuseumInfoByOrgCodeModel");
        }
        return article;

    }

    /**
     * Builds one attachment from an element of the hallAttach array. hallId and id are read as
     * ints and every other key as a string.
     */
    private static ChangGuanHallAttach getBoWuGuanattach(JSONObject object) {
        ChangGuanHallAttach bowuguanattach=null;
        if(object!=null)
        {
            bowuguanattach= new ChangGuanHallAttach();
            bowuguanattach.setHallAttach(JsonHelper.getString(object,"hallAttach"));
            bowuguanattach.setAttachCover(JsonHelper.getString(object,"attachCover"));
            bowuguanattach.setUrl(JsonHelper.getString(object,"url"));
            bowuguanattach.setType(JsonHelper.getString(object,"type"));
            bowuguanattach.setHallId(JsonHelper.getInt(object,"hallId"));
            bowuguanattach.setName(JsonHelper.getString(object,"name"));
            bowuguanattach.setSummary(JsonHelper.getString(object,"summary"));
            bowuguanattach.setId(JsonHelper.getInt(object,"id"));
        }else
        {
            L.e("空","ChangGuanHallAttach");
        }
        return bowuguanattach;
    }


    /**
     * Returns every record in dataResult, unlike the two attachment methods below, which look only
     * at the first record.
     */
    public static List<GetMuseumInfoByOrgCodeModel> GetMuseumInfoByOrgCode(String orgCode) {
        List<GetMuseumInfoByOrgCodeModel> lis = null;
        String URL = API.queryMuseumByOrgCode(orgCode);
        Log.e("根据机构代码查博物馆详情URL。。。", URL.toString());
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject json = new JSONObject(HttpCommon.doGet(URL));
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    int count = JsonHelper.getInt(json, "count");
                    if (resource.equals("0000") && (count > 0)) {
                        JSONArray array = JsonHelper.getJSONArray(json, "dataResult");
                        if (array != null && array.length() > 0) {
                            lis = new ArrayList<GetMuseumInfoByOrgCodeModel>();
                            for (int i = 0; i < array.length(); i++) {
                                GetMuseumInfoByOrgCodeModel data = null;
                                try {
                                    // The JSONObject argument selects the private parser overload.
                                    // Exceptions from a single element are caught inside the loop,
                                    // so one malformed record is skipped and the rest are still
                                    // returned.
                                    data = GetMuseumInfoByOrgCode(array.getJSONObject(i));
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
     * Returns all attachments of the first museum record, whatever their type. It requests the
     * same URL as GetMuseumInfoByOrgCode, so calling both costs two round trips.
     */
    public static List<ChangGuanHallAttach> getBoWuGuanattachWithPic(String orgCode) {
        List<ChangGuanHallAttach> lis = null;
        String URL = API.queryMuseumByOrgCode(orgCode);
        Log.e("根据机构代码查博物馆详情URL。。。", URL.toString());
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject json = new JSONObject(HttpCommon.doGet(URL));
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    int count = JsonHelper.getInt(json, "count");
                    if (resource.equals("0000") && (count > 0)) {
                        JSONArray array = JsonHelper.getJSONArray(json, "dataResult");
                        // Only index 0 of dataResult is read, and any further records in the
                        // response are ignored.
                        JSONObject jsobj = array.getJSONObject(0);

                        // getJSONArray throws JSONException when hallAttach is absent or is not an
                        // array. That exception lands in the outer catch, so the method returns
                        // null instead of an empty list.
                        JSONArray attach_jsonarray = jsobj.getJSONArray("hallAttach");
                        if (attach_jsonarray != null && attach_jsonarray.length() > 0) {
                            lis = new ArrayList<>();
                            for (int i = 0; i < attach_jsonarray.length(); i++) {
                                ChangGuanHallAttach datas = null;
                                try {
                                    datas = getBoWuGuanattach(attach_jsonarray.getJSONObject(i));
                                    // Elements are appended in array order, so the list keeps the
                                    // server's ordering of attachments.
                                    lis.add(datas);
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
     * Makes the same request and first-record lookup as getBoWuGuanattachWithPic, but keeps only
     * attachments whose type is AUDIO.
     */
    public static List<ChangGuanHallAttach> getBoWuGuanattach(String orgCode) {
        List<ChangGuanHallAttach> lis = null;
        String URL = API.queryMuseumByOrgCode(orgCode);
        Log.e("根据机构代码查博物馆详情URL。。。", URL.toString());
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject json = new JSONObject(HttpCommon.doGet(URL));
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    int count = JsonHelper.getInt(json, "count");
                    if (resource.equals("0000") && (count > 0)) {
                        JSONArray array = JsonHelper.getJSONArray(json, "dataResult");
                        JSONObject jsobj = array.getJSONObject(0);

                            JSONArray attach_jsonarray = jsobj.getJSONArray("hallAttach");
                            if (attach_jsonarray != null && attach_jsonarray.length() > 0) {
                                // Once the attachment array is non-empty, a list is returned. A
                                // museum with attachments but no audio therefore yields an empty
                                // list, while a missing array yields null.
                                lis = new ArrayList<>();
                                for (int i = 0; i < attach_jsonarray.length(); i++) {
                                    ChangGuanHallAttach datas = null;
                                    try {
                                        datas = getBoWuGuanattach(attach_jsonarray.getJSONObject(i));

                                        // String.equals is case-sensitive, so a type of "AUDIO" is
                                        // kept while "audio" or "VIDEO" is dropped. A null element
                                        // is skipped by the first check before getType is called.
                                        if (datas!=null&&datas.getType().equals("AUDIO")) {
                                            lis.add(datas);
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
