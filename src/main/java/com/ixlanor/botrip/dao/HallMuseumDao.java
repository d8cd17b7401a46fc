/*
 * Loads the main hall and branch halls for an organisation code and maps them into HallMuseumModel
 * objects. getListModelDao builds the URL, checks connectivity, does a GET, tests "resource"
 * before reading "count", and converts "dataResult" through the public getHallModel. Unlike the
 * other loaders here, it has no per-element try and it logs a message when the status is not
 * "0000".
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.MuseumModel.HallMuseumModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallMuseumDao {

    /**
     * Returns null when offline, on a non-"0000" status, on a count of zero or less, on an empty
     * array, or on a parse error before the list is created.
     */
    public static List<HallMuseumModel> getListModelDao(String orgcode){
        List<HallMuseumModel> hallMuseumModels=null;
        String url= API.queryHallByOrgCode(orgcode);
        Log.e("HallMuseumDao主馆分馆接口", url);
        if(NetUtils.isConnected(BoApplication.getContext())){
            try {
                JSONObject root = new JSONObject(HttpCommon.doGet(url));
                if(root!=null){
                    // The status is tested first, so "count" is only read from a successful reply.
                    if(JsonHelper.getString(root,"resource").equals("0000")){
                        int count = JsonHelper.getInt(root,"count");
                        if(count>0){
                            JSONArray dataResult= JsonHelper.getJSONArray(root,"dataResult");
                            if(dataResult!=null&&dataResult.length()>0){
                                hallMuseumModels=new ArrayList<HallMuseumModel>();
                                // No try per element: if getJSONObject throws at index i, the loop
                                // stops and the outer catch runs. The list was already created, so
                                // the caller gets the models for indexes 0 to i-1; with [a, b, c]
                                // and b not an object, only a is returned.
                                for (int i=0;i<dataResult.length();i++){
                                    HallMuseumModel hallMuseumModel=null;
                                    hallMuseumModel=getHallModel(dataResult.getJSONObject(i));
                                    if (hallMuseumModel!=null){
                                        hallMuseumModels.add(hallMuseumModel);
                                    }
                                }
                            }
                        }

                    }else {
                        // A failed status is only logged; the result stays null.
                        Log.e("HallMuseumDao","请求失败");
                    }
                }else{
                    Log.e("HallMuseumDao","请求失败2");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return hallMuseumModels;
    }
    /**
     * Public, so other code can turn a single hall object into a model; a null obj is logged and
     * gives null.
     */
    public static HallMuseumModel getHallModel(JSONObject obj){
        HallMuseumModel hallMuseumModel=null;
        if(obj!=null){
            hallMuseumModel=new HallMuseumModel();
            hallMuseumModel.setId(JsonHelper.getString(obj,"id"));
            hallMuseumModel.setName(JsonHelper.getString(obj,"name"));
            hallMuseumModel.setCategoryInfoId(JsonHelper.getString(obj,"categoryInfoId"));
            hallMuseumModel.setOrgCode(JsonHelper.getString(obj,"orgCode"));
            hallMuseumModel.setStartTime(JsonHelper.getString(obj,"startTime"));
            hallMuseumModel.setEndTime(JsonHelper.getString(obj,"endTime"));
            hallMuseumModel.setSummary(JsonHelper.getString(obj,"summary"));
            hallMuseumModel.setDescription(JsonHelper.getString(obj,"description"));
            hallMuseumModel.setCover(JsonHelper.getString(obj,"cover"));
            hallMuseumModel.setThumbnail(JsonHelper.getString(obj,"thumbnail"));
            hallMuseumModel.setCreateTime(JsonHelper.getString(obj,"createTime"));
            hallMuseumModel.setModifyTime(JsonHelper.getString(obj,"modifyTime"));
            hallMuseumModel.setCreateUser(JsonHelper.getString(obj,"createUser"));
            hallMuseumModel.setCreateUserName(JsonHelper.getString(obj,"createUserName"));
            hallMuseumModel.setLanguage(JsonHelper.getString(obj,"language"));
            hallMuseumModel.setStatus(JsonHelper.getString(obj,"status"));
            hallMuseumModel.setParentId(JsonHelper.getString(obj,"parentId"));
            hallMuseumModel.setCommentNum(JsonHelper.getString(obj,"commentNum"));
            hallMuseumModel.setPraiseNum(JsonHelper.getString(obj,"praiseNum"));
            hallMuseumModel.setCollectNum(JsonHelper.getString(obj,"collectNum"));
            hallMuseumModel.setIsmainhall(JsonHelper.getString(obj,"ismainhall"));
            hallMuseumModel.setHallAttach(JsonHelper.getString(obj,"hallAttach"));
            // "count" and "resource" here are read from the hall element itself, not from the
            // reply's top-level keys, and are stored as strings.
            hallMuseumModel.setCount(JsonHelper.getString(obj,"count"));
            hallMuseumModel.setResource(JsonHelper.getString(obj,"resource"));
        }else {
            Log.e("HallMuseumDao","数据为空！");
        }
        return hallMuseumModel;
    }
}
