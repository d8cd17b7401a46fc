/*
 * Loads one page of the viewer's comments (我的评论) and maps each into a TalkListModel with its
 * attachment list. The public gettalklist(int,int,String) fetches and checks the response, then
 * calls the private gettalklist(JSONObject) overload for each element. That overload calls
 * getCommentAttachModel for the nested "list" array. A failure in one record drops only that
 * record, while an error outside the loop ends the whole call.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.MuseumModel.CommentAttachModel;
import com.ixlanor.botrip.model.Talk.TalkListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述： 我的社区 讨论列表
 */
public class MyCenterTalkListDao {

    /**
     * Reads the flat fields leniently through JsonHelper, but the attachments come from
     * getCommentAttachModel, which reads strictly. A null "list" array makes that call throw
     * NullPointerException out of this method.
     */
    private static TalkListModel gettalklist(JSONObject jo){
        TalkListModel talkListModel = null;
        if(jo!=null){
            talkListModel = new TalkListModel();
            talkListModel.setId(JsonHelper.getString(jo,"id"));
            talkListModel.setCategory(JsonHelper.getString(jo,"category"));
            talkListModel.setBusId(JsonHelper.getString(jo,"busId"));
            talkListModel.setViewerId(JsonHelper.getString(jo,"viewerId"));
            talkListModel.setContent(JsonHelper.getString(jo,"content"));
            talkListModel.setAddr(JsonHelper.getString(jo,"addr"));
            talkListModel.setCreateTime(JsonHelper.getString(jo,"createTime"));
            talkListModel.setOrgCode(JsonHelper.getString(jo,"orgCode"));
            talkListModel.setCover(JsonHelper.getString(jo,"cover"));
            talkListModel.setThumbnail(JsonHelper.getString(jo,"thumbnail"));
            talkListModel.setOrgName(JsonHelper.getString(jo, "orgName"));
            talkListModel.setTitle(JsonHelper.getString(jo, "title"));
            talkListModel.setIntegral(JsonHelper.getString(jo, "integral"));
            talkListModel.setViewerIcon(JsonHelper.getString(jo, "viewerIcon"));
            talkListModel.setViewerName(JsonHelper.getString(jo, "viewerName"));
            talkListModel.setDevice(JsonHelper.getString(jo, "device"));
            talkListModel.setAttachModels(getCommentAttachModel(JsonHelper.getJSONArray(jo, "list")));

        }
        return talkListModel;
    }

    /**
     * Returns null when offline, when "resource" isn't "0000", when count isn't positive, or when
     * dataResult is missing or empty. Otherwise it returns a list, which may still be empty if
     * every element failed.
     */
    public static List<TalkListModel> gettalklist(int pageIndex,int pageRows, String viewerId){
        List<TalkListModel> tList = null;
        String URL = API.getMymuseumcomment(pageIndex, pageRows, viewerId);
        Log.e("我的评论列表url",""+URL);

        if(NetUtils.isConnected(BoApplication.getContext())){
            try {
                JSONObject jo = new JSONObject(HttpCommon.doGet(URL));
                if(jo!=null){
                    String resource = JsonHelper.getString(jo,"resource");
                    // count comes from the top-level object, not from the array length, and is
                    // only consulted after the status check passes.
                    int count = JsonHelper.getInt(jo,"count");
                    if(resource.equals("0000")){

                        if(count>0){
                            JSONArray ja = JsonHelper.getJSONArray(jo, "dataResult");
                            if(ja!=null && ja.length()>0){
                                tList = new ArrayList<TalkListModel>();
                                for(int i=0;i<ja.length();i++){
                                    TalkListModel talkListModel = null;
                                    // Catching Exception rather than only JSONException also
                                    // covers a NullPointerException from the attachment parsing.
                                    // The failing comment is skipped and the loop moves on to the
                                    // next index.
                                    try {
                                        talkListModel = gettalklist(ja.getJSONObject(i));


                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    // The private overload returns null only for null input, so
                                    // this guard mainly matters when the try above failed.
                                    if(talkListModel!=null){
                                        tList.add(talkListModel);
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Only errors outside the per-item try land here, such as a response body that
                // can't be parsed as a JSON object, and null is then returned.
                e.printStackTrace();
            }
        }
        return tList;
    }

        /**
         * Uses strict getString for all eight fields, so an attachment missing any key throws, and
         * the catch returns the attachments built before it. For example, with three entries where
         * the second lacks "url", only the first is returned. This method never returns null, but
         * a null array throws NullPointerException at ja.length() to the caller.
         */
        private static List<CommentAttachModel> getCommentAttachModel(JSONArray ja){
        List<CommentAttachModel> mlist = new ArrayList<CommentAttachModel>();
        try {

            for(int i=0;i<ja.length();i++){
                JSONObject jo = ja.getJSONObject(i);
                CommentAttachModel comModel = new CommentAttachModel();
                comModel.setId(jo.getString("id"));
                comModel.setCategory(jo.getString("category"));
                comModel.setBusId(jo.getString("busId"));
                comModel.setName(jo.getString("name"));
                comModel.setSummary(jo.getString("summary"));
                comModel.setType(jo.getString("type"));
                comModel.setUrl(jo.getString("url"));
                comModel.setAttachCover(jo.getString("attachCover"));
                mlist.add(comModel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mlist;
    }
}
