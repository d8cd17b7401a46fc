/*
 * Loads one page of the user's news comments and maps the JSON reply into GetMyNewsTalkModel
 * objects. The public getMyNewsTalk builds the URL, checks the network, performs a GET, and walks
 * "dataResult" only on a "0000" status with a positive count; the private overload of the same
 * name converts each element. Nothing is cached between calls.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Mycenter.GetMyNewsTalkModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMyNewsTalkDao {



    /**
     * Gives null on no connection, a status other than "0000", count of zero or less, an empty
     * array or an unparsable reply, so a null result does not mean the same thing as an empty one.
     */
    public static List<GetMyNewsTalkModel> getMyNewsTalk(String pageIndex,String pageRows,String id){
        List<GetMyNewsTalkModel> getMyNewsTalkModels = null;
        String url=API.getMynewscomment(pageIndex,pageRows,id);
        Log.e("获取我的新闻评论url",""+url);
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
                            getMyNewsTalkModels = new ArrayList<GetMyNewsTalkModel>();
                            for(int i = 0; i < dataResult.length(); i++) {
                                // The per-element try lets a malformed entry be logged and dropped
                                // without stopping the loop.
                                try {
                                    GetMyNewsTalkModel getMyNewsTalkModel = null;
                                    getMyNewsTalkModel = getMyNewsTalk(dataResult.getJSONObject(i));
                                    if(getMyNewsTalkModel != null)
                                        getMyNewsTalkModels.add(getMyNewsTalkModel);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                // Reached when the whole reply is not a JSON object; the result stays null.
                e.printStackTrace();
            }
        }
        return getMyNewsTalkModels;
    }

    /**
     * Maps nine string fields; unlike the collection and product comment mappers it reads no
     * "addr" or "category". Returns null only for a null obj.
     */
    private static GetMyNewsTalkModel getMyNewsTalk(JSONObject obj){
        GetMyNewsTalkModel getMyNewsTalkModel = null;
        if(obj != null){
            getMyNewsTalkModel = new GetMyNewsTalkModel();
            getMyNewsTalkModel.setBusId(JsonHelper.getString(obj,"busId"));
            getMyNewsTalkModel.setContent(JsonHelper.getString(obj,"content"));
            getMyNewsTalkModel.setCover(JsonHelper.getString(obj,"cover"));
            getMyNewsTalkModel.setCreateTime(JsonHelper.getString(obj,"createTime"));
            getMyNewsTalkModel.setId(JsonHelper.getString(obj,"id"));
            getMyNewsTalkModel.setOrgCode(JsonHelper.getString(obj,"orgCode"));
            getMyNewsTalkModel.setTitle(JsonHelper.getString(obj,"title"));
            getMyNewsTalkModel.setViewerId(JsonHelper.getString(obj,"viewerId"));
            getMyNewsTalkModel.setOrgName(JsonHelper.getString(obj,"orgName"));
        }
        return getMyNewsTalkModel;
    }

}
