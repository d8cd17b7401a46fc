/*
 * Looks up hall records for an organisation code and hall id, and maps each into a
 * GetMuseumInfoByOrgCodeModel. The public overload logs the URL built by
 * API.queryHallMuseumByHallId and makes a GET only when connected. It checks for resource "0000"
 * and a positive count, then sends every dataResult element to the private parser of the same
 * name, which copies 25 keys.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据分馆ID查分馆详情dao
 */
public class GetHallMuseumInfoByHallIdDao {

    /**
     * Unlike the news parsers, this one reads commentNum, praiseNum and collectNum as ints, along
     * with id, categoryInfoId and createUser. longitude and latitude stay strings, so code that
     * places a hall on a map must parse them. ismainhall is also kept as a string. Null input is
     * logged and gives null.
     */
    private static GetMuseumInfoByOrgCodeModel GetMuseumInfoByOrgCode(JSONObject jo) {
        GetMuseumInfoByOrgCodeModel museum = null;
        if (jo != null) {
            museum = new GetMuseumInfoByOrgCodeModel();
            museum.setId(JsonHelper.getInt(jo, "id"));
            museum.setName(JsonHelper.getString(jo, "name"));
            museum.setOrgCode(JsonHelper.getString(jo, "orgCode"));
            museum.setOrgCodeName(JsonHelper.getString(jo, "orgCodeName"));
            museum.setCategoryInfoId(JsonHelper.getInt(jo, "categoryInfoId"));
            museum.setStartTime(JsonHelper.getString(jo, "startTime"));
            museum.setEndTime(JsonHelper.getString(jo, "endTime"));
            museum.setSummary(JsonHelper.getString(jo, "summary"));
            museum.setDescription(JsonHelper.getString(jo, "description"));
            museum.setCover(JsonHelper.getString(jo, "cover"));
            museum.setCreateTime(JsonHelper.getString(jo, "createTime"));
            museum.setModifyTime(JsonHelper.getString(jo, "modifyTime"));
            museum.setCreateUser(JsonHelper.getInt(jo, "createUser"));
            museum.setLanguage(JsonHelper.getString(jo, "language"));
            museum.setStatus(JsonHelper.getString(jo, "status"));
            museum.setThumbnail(JsonHelper.getString(jo, "thumbnail"));
            museum.setCommentNum(JsonHelper.getInt(jo, "commentNum"));
            museum.setPraiseNum(JsonHelper.getInt(jo, "praiseNum"));
            museum.setCollectNum(JsonHelper.getInt(jo, "collectNum"));
            museum.setStar(JsonHelper.getString(jo, "star"));
            museum.setProvince(JsonHelper.getString(jo, "province"));
            museum.setCity(JsonHelper.getString(jo, "city"));
            museum.setLongitude(JsonHelper.getString(jo, "longitude"));
            museum.setLatitude(JsonHelper.getString(jo, "latitude"));
            museum.setIsmainhall(JsonHelper.getString(jo, "ismainhall"));
        } else {
            L.e("空", "获取数据异常");
        }
        return museum;
    }

    /**
     * Returns a list even though one hall id is given, because the reply's dataResult is an array;
     * a caller wanting one record must pick an element itself. Returns null when offline, on a
     * non-"0000" resource, on a count of 0, on an empty or missing array, or on unparseable text.
     */
    public static List<GetMuseumInfoByOrgCodeModel> GetMuseumInfoByOrgCode(String orgCode, String hallid) {
        List<GetMuseumInfoByOrgCodeModel> museums = null;

        String url = API.queryHallMuseumByHallId(orgCode, hallid);
        // Logged at debug level before the connectivity check, so the URL is written even when no
        // request is made.
        Log.d("根据分馆ID查分馆详情URL。。。", url.toString());
        if(NetUtils.isConnected(BoApplication.getContext())) {
            try {
                String result = HttpCommon.doGet(url);
                JSONObject jo = new JSONObject(result);
                if (jo != null) {
                    String resource = JsonHelper.getString(jo, "resource");
                    int count = JsonHelper.getInt(jo, "count");

                    if (resource.equals("0000") && count > 0) {
                        JSONArray ja = JsonHelper.getJSONArray(jo, "dataResult");
                        if (ja != null && ja.length() > 0) {
                            museums = new ArrayList<GetMuseumInfoByOrgCodeModel>();
                            for (int i = 0; i < ja.length(); i++) {
                                // Each element is parsed in its own try, so one bad entry is
                                // printed and skipped without losing the others.
                                try {
                                    JSONObject temp = ja.getJSONObject(i);
                                    GetMuseumInfoByOrgCodeModel museum = GetMuseumInfoByOrgCode(temp);
                                    if (museum != null) {
                                        museums.add(museum);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A body that fails to parse ends here, and museums stays null.
                e.printStackTrace();
            }
        }
        return museums;
    }
}
