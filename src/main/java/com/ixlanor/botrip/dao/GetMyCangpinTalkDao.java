/*
 * Fetches one page of the user's collection comments from the server and turns the JSON reply into
 * a list of GetMyCangpinTalkModel objects. The public getMyCangpinTalk builds the URL through API,
 * checks connectivity, runs a GET through HttpCommon, and reads the "dataResult" array only when
 * "resource" is "0000" and "count" is positive. The private overload of the same name maps each
 * array element to a model. No state is kept between calls.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Mycenter.GetMyCangpinTalkModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//收藏评论的列表
public class GetMyCangpinTalkDao {

    /**
     * Returns null, not an empty list, when the device is offline, the status is not "0000", count
     * is zero or less, dataResult is empty, or the reply is not valid JSON, so callers must check
     * for null before use.
     */
    public static List<GetMyCangpinTalkModel> getMyCangpinTalk(String pageIndex,String pageRows,String id){
        List<GetMyCangpinTalkModel> getMyCangpinTalkModels = null;
        String url=API.getMycangpincomment(pageIndex, pageRows, id);
        Log.e("获取我的收藏评论列表URL。。。",url.toString());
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
                            getMyCangpinTalkModels = new ArrayList<GetMyCangpinTalkModel>();
                            for(int i = 0; i < dataResult.length(); i++) {
                                // Each element has its own try, so one bad element is logged and
                                // skipped while the rest are still read; if every element fails,
                                // the caller gets an empty but non-null list.
                                try {
                                    GetMyCangpinTalkModel getMyCangpinTalkModel = null;
                                    getMyCangpinTalkModel = getMyCangpinTalk(dataResult.getJSONObject(i));
                                    if(getMyCangpinTalkModel != null)
                                        getMyCangpinTalkModels.add(getMyCangpinTalkModel);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                // Only a reply that cannot be parsed as a JSON object lands here, and the method
                // then returns null.
                e.printStackTrace();
            }
        }
        return getMyCangpinTalkModels;
    }

    /**
     * Copies eleven fields by key, all as strings; returns null only when obj is null, and the
     * caller then skips the element.
     */
    private static GetMyCangpinTalkModel getMyCangpinTalk(JSONObject obj){
        GetMyCangpinTalkModel getMyCangpinTalkModel = null;
        if (obj!=null){
            getMyCangpinTalkModel = new GetMyCangpinTalkModel();
            getMyCangpinTalkModel.setOrgCode(JsonHelper.getString(obj,"orgCode"));
            getMyCangpinTalkModel.setTitle(JsonHelper.getString(obj, "title"));
            getMyCangpinTalkModel.setId(JsonHelper.getString(obj, "id"));
            getMyCangpinTalkModel.setCreateTime(JsonHelper.getString(obj, "createTime"));
            getMyCangpinTalkModel.setAddr(JsonHelper.getString(obj, "addr"));
            getMyCangpinTalkModel.setBusId(JsonHelper.getString(obj, "busId"));
            getMyCangpinTalkModel.setCategory(JsonHelper.getString(obj, "category"));
            getMyCangpinTalkModel.setContent(JsonHelper.getString(obj, "content"));
            getMyCangpinTalkModel.setCover(JsonHelper.getString(obj, "cover"));
            getMyCangpinTalkModel.setOrgName(JsonHelper.getString(obj, "orgName"));
            getMyCangpinTalkModel.setViewerId(JsonHelper.getString(obj, "viewerId"));
        }
        return getMyCangpinTalkModel;

    }

}
