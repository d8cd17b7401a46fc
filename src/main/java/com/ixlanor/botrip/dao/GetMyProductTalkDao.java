/*
 * Requests one page of the user's comments on cultural products and returns them as
 * GetMyProductTalkModel objects. getMyProductTalk composes the URL from the page index, page size
 * and id, checks connectivity, does a GET, and converts the "dataResult" array only when
 * "resource" equals "0000" and "count" is above zero. The private overload of the same name fills
 * one model per array element. Calls share no state.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Mycenter.GetMyProductTalkModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMyProductTalkDao {
    /**
     * Returns null when offline, on a non-"0000" status, on a count of zero or less, on an empty
     * array or on a parse failure; otherwise a list, possibly empty, in the server's order.
     */
    public static List<GetMyProductTalkModel> getMyProductTalk(String pageIndex,String pageRows,String id){
        List<GetMyProductTalkModel> getMyProductTalkModels = null;
        String url=API.getMyproductcomment(pageIndex, pageRows, id);
        Log.e("获取我的文创产品评论接口列表URL。。。",url.toString());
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
                            getMyProductTalkModels = new ArrayList<GetMyProductTalkModel>();
                            for(int i = 0; i < dataResult.length(); i++) {
                                // Wrapping each element separately means one entry that is not an
                                // object is logged and skipped while the others are still added.
                                try {
                                    GetMyProductTalkModel getMyProductTalkModel = null;
                                    getMyProductTalkModel = getMyProductTalk(dataResult.getJSONObject(i));
                                    if(getMyProductTalkModel != null)
                                        getMyProductTalkModels.add(getMyProductTalkModel);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                // Triggered only when the reply cannot be parsed as a JSON object; the caller then
                // receives null.
                e.printStackTrace();
            }
        }
        return getMyProductTalkModels;
    }

    /**
     * Reads eleven string fields, the same keys as the collection comment mapper; returns null
     * only for a null obj, which the loop skips.
     */
    private static GetMyProductTalkModel getMyProductTalk(JSONObject obj){
        GetMyProductTalkModel getMyProductTalkModel = null;
        if (obj!=null){
            getMyProductTalkModel = new GetMyProductTalkModel();
            getMyProductTalkModel.setViewerId(JsonHelper.getString(obj,"viewerId"));
            getMyProductTalkModel.setOrgName(JsonHelper.getString(obj,"orgName"));
            getMyProductTalkModel.setCover(JsonHelper.getString(obj, "cover"));
            getMyProductTalkModel.setContent(JsonHelper.getString(obj, "content"));
            getMyProductTalkModel.setAddr(JsonHelper.getString(obj, "addr"));
            getMyProductTalkModel.setCategory(JsonHelper.getString(obj, "category"));
            getMyProductTalkModel.setBusId(JsonHelper.getString(obj, "busId"));
            getMyProductTalkModel.setCreateTime(JsonHelper.getString(obj, "createTime"));
            getMyProductTalkModel.setId(JsonHelper.getString(obj, "id"));
            getMyProductTalkModel.setTitle(JsonHelper.getString(obj, "title"));
            getMyProductTalkModel.setOrgCode(JsonHelper.getString(obj, "orgCode"));
        }
        return getMyProductTalkModel;

    }

}
