/*
 * Loads one page of museum news filtered by province, city and museum name and converts each JSON
 * entry into a GetMuseumNewsListByCodeModel. The public method builds the query URL and issues a
 * GET via HttpCommon when the device is online. It accepts the reply only for resource code "0000"
 * with a positive count, and sends each dataResult element to the private overload of the same
 * name for field-by-field copying. Both methods are static; the private one is chosen by its
 * JSONObject parameter, the public one by its five strings.
 */
package com.ixlanor.botrip.dao;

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

/**
 * 首页新闻列表 
 * 
 */
public class IndexMuseumNewsListByAreaMesumeDao {

    /**
     * Copies each key of one news object into a new model. id, categoryInfoId, orderNo and
     * createUser are read as ints, while commentNum, collectNum and praiseNum are kept as strings.
     * A null object is logged and yields null.
     */
    private static GetMuseumNewsListByCodeModel getGetMuseumNewsListByCodeByJson(JSONObject json){
        
        GetMuseumNewsListByCodeModel GetMuseumNewsListByCodeModel = null;
        if(null != json ){
            
            GetMuseumNewsListByCodeModel = new GetMuseumNewsListByCodeModel();
            
            GetMuseumNewsListByCodeModel.setId(JsonHelper.getInt(json, "id"));
            GetMuseumNewsListByCodeModel.setOrgCode(JsonHelper.getString(json, "orgCode"));
            GetMuseumNewsListByCodeModel.setOrgCodeName(JsonHelper.getString(json, "orgCodeName"));
            
            GetMuseumNewsListByCodeModel.setCategoryInfoId(JsonHelper.getInt(json, "categoryInfoId"));
            GetMuseumNewsListByCodeModel.setCategoryInfoName(JsonHelper.getString(json, "categoryInfoName"));
            
            GetMuseumNewsListByCodeModel.setTitle(JsonHelper.getString(json, "title"));
            GetMuseumNewsListByCodeModel.setDeputyTitle(JsonHelper.getString(json, "deputyTitle"));
            GetMuseumNewsListByCodeModel.setHappenTime(JsonHelper.getString(json, "happenTime"));
            GetMuseumNewsListByCodeModel.setAuthor(JsonHelper.getString(json, "author"));
            GetMuseumNewsListByCodeModel.setSource(JsonHelper.getString(json, "source"));
            GetMuseumNewsListByCodeModel.setSummary(JsonHelper.getString(json, "summary"));
            
            GetMuseumNewsListByCodeModel.setContent(JsonHelper.getString(json, "content"));
            GetMuseumNewsListByCodeModel.setCover(JsonHelper.getString(json, "cover"));
            GetMuseumNewsListByCodeModel.setPubStatus(JsonHelper.getString(json, "pubStatus"));
            GetMuseumNewsListByCodeModel.setOrderNo(JsonHelper.getInt(json, "orderNo"));
            GetMuseumNewsListByCodeModel.setCreateTime(JsonHelper.getString(json, "createTime"));
            GetMuseumNewsListByCodeModel.setModifyTime(JsonHelper.getString(json, "modifyTime"));
            GetMuseumNewsListByCodeModel.setCreateUser(JsonHelper.getInt(json, "createUser"));
            GetMuseumNewsListByCodeModel.setLanguage(JsonHelper.getString(json, "language"));
            GetMuseumNewsListByCodeModel.setStatus(JsonHelper.getString(json, "status"));
            GetMuseumNewsListByCodeModel.setThumbnail(JsonHelper.getString(json, "thumbnail"));
            
            GetMuseumNewsListByCodeModel.setNewsType(JsonHelper.getString(json, "newsType"));
            GetMuseumNewsListByCodeModel.setProvince(JsonHelper.getString(json, "province"));
            GetMuseumNewsListByCodeModel.setCity(JsonHelper.getString(json, "city"));
            GetMuseumNewsListByCodeModel.setOrgType(JsonHelper.getString(json, "orgType"));
            
            
            GetMuseumNewsListByCodeModel.setInformation(JsonHelper.getString(json, "information"));
            GetMuseumNewsListByCodeModel.setInformationAttach(JsonHelper.getString(json, "informationAttach"));
            GetMuseumNewsListByCodeModel.setCommentNum(JsonHelper.getString(json, "commentNum"));
            GetMuseumNewsListByCodeModel.setCollectNum(JsonHelper.getString(json, "collectNum"));
            GetMuseumNewsListByCodeModel.setPraiseNum(JsonHelper.getString(json, "praiseNum"));
            
        }else{
            
            L.e("空", "GetMuseumNewsListByCodeModel");
            
        }
        return GetMuseumNewsListByCodeModel;
    }
    
    /**
     * Unlike the collection loaders, this one writes no log line for the URL. The result is null
     * when offline, when the code is not "0000", when count is not positive, when dataResult is
     * missing or empty, or when the body fails to parse, so callers must check for null.
     */
    public static List<GetMuseumNewsListByCodeModel> getGetMuseumNewsListByCodeByJson(String pageIndex,String pageRows,String province,String city,String museumName) {

        List<GetMuseumNewsListByCodeModel> list = null;

        String URL = API.queryNewsListByAreaAndName(pageIndex,pageRows,province,city,museumName);
        

        if (NetUtils.isConnected(BoApplication.getContext())) {

            try {
                String result = HttpCommon.doGet(URL);
                JSONObject json = new JSONObject(result);
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    // count is read before the resource check but only used inside the success
                    // branch.
                    int count = JsonHelper.getInt(json, "count");
                    if (resource.equals("0000")) {

                        if (count > 0) {
                            JSONArray result_arr = JsonHelper.getJSONArray(json, "dataResult");
                            if (null != result_arr && result_arr.length() > 0) {

                                list = new ArrayList<GetMuseumNewsListByCodeModel>();

                                for (int i = 0; i < result_arr.length(); i++) {

                                    GetMuseumNewsListByCodeModel data;
                                    // A failure on one element is caught here, so that entry is
                                    // skipped and the loop continues. With entries 0 to 4 and
                                    // entry 1 not an object, the list holds the other four.
                                    try {
                                        data = getGetMuseumNewsListByCodeByJson(result_arr.getJSONObject(i));
                                        // Null models are not added, so the list length can be
                                        // less than the array length.
                                        if(null != data) {

                                            list.add(data);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {

                // Element errors never reach this catch, so it is reached only before the list
                // exists, and the method then returns null.
                e.printStackTrace();

            }
        }
        return list;
    }
}
