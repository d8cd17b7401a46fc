/*
 * Loads one page of activities the viewer has collected and maps each JSON record to an
 * ActivityListModel. The public getActivityList(String,int,int) does the connectivity check, the
 * blocking GET and the status checks, then hands each "dataResult" element to the private
 * getActivityList(JSONObject). Java picks between these two by argument type, so they share a name
 * but do different jobs. A record that fails is caught inside the loop and only that record is
 * skipped.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：我的收藏中的活动接口
*/
public class MyCollectActiveDao {


    /**
     * Returns null, not an empty list, when offline, when "resource" isn't "0000", when count is
     * zero or negative, or when dataResult is missing or empty. Callers must tell null apart from
     * an empty list.
     */
    public static List<ActivityListModel> getActivityList(String viewerId,int pageIndex,int pageRows){
        List<ActivityListModel> activityListModels=null;
        String URL = API.getMyCenterActive(viewerId,pageIndex,pageRows);
        Log.e("我的收藏活动 URL：",URL);
        if(NetUtils.isConnected(BoApplication.getContext())){
            try {

                JSONObject jo = new JSONObject(HttpCommon.doGet(URL));
                if(jo!=null){
                    String resource = JsonHelper.getString(jo,"resource");
                    // count is taken from the top-level field, not from the array. A response with
                    // count 0 but a non-empty dataResult therefore still yields null.
                    int count = JsonHelper.getInt(jo,"count");
                    if(resource.equals("0000")){

                        if(count>0){
                            JSONArray ja = JsonHelper.getJSONArray(jo, "dataResult");
                            if(ja!=null && ja.length()>0){
                                activityListModels = new ArrayList<ActivityListModel>();
                                for(int i=0;i<ja.length();i++){
                                    ActivityListModel activityListModel=null;
                                    // A record that throws while being mapped is logged and left
                                    // null, and the guard below drops it. With five records where
                                    // the third fails, the list holds four.
                                    try {
                                        activityListModel = getActivityList(ja.getJSONObject(i));


                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if(activityListModel!=null){
                                         activityListModels.add(activityListModel);
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Reached when the body itself can't be parsed as JSON, before the list exists, so
                // null is returned.
                e.printStackTrace();
            }
        }
        return activityListModels;
    }


    /**
     * The counters id, limitedNum, signNum, commentNum, collectNum and praiseNum are read as ints,
     * and everything else as strings, all through JsonHelper. Missing keys are therefore handled
     * however JsonHelper handles them. Returns null only for null input.
     */
    private static ActivityListModel getActivityList(JSONObject jo){
        ActivityListModel activityListModel =null;
        if(jo !=null){
            activityListModel = new ActivityListModel();
            activityListModel.setId(JsonHelper.getInt(jo,"id"));
            activityListModel.setOrgCode(JsonHelper.getString(jo,"orgCode"));
            activityListModel.setOrgCodeName(JsonHelper.getString(jo,"orgCodeName"));
            activityListModel.setTitle(JsonHelper.getString(jo,"title"));
            activityListModel.setSubject(JsonHelper.getString(jo, "subject"));
            activityListModel.setHoldingUnit(JsonHelper.getString(jo,"holdingUnit"));
            activityListModel.setStartTime(JsonHelper.getString(jo,"startTime"));
            activityListModel.setEndTime(JsonHelper.getString(jo,"endTime"));
            activityListModel.setAddr(JsonHelper.getString(jo,"addr"));
            activityListModel.setSpeaker(JsonHelper.getString(jo,"speaker"));
            activityListModel.setContact(JsonHelper.getString(jo,"contact"));
            activityListModel.setTel(JsonHelper.getString(jo,"tel"));
            activityListModel.setCategory(JsonHelper.getString(jo,"category"));
            activityListModel.setLimitedNum(JsonHelper.getInt(jo, "limitedNum"));
            activityListModel.setSignNum(JsonHelper.getInt(jo, "signNum"));
            activityListModel.setCost(JsonHelper.getString(jo, "cost"));
            activityListModel.setContent(JsonHelper.getString(jo, "content"));
            activityListModel.setCreateTime(JsonHelper.getString(jo, "createTime"));
            activityListModel.setStatus(JsonHelper.getString(jo,"status"));
            activityListModel.setLastTime(JsonHelper.getString(jo,"lastTime"));
            activityListModel.setCover(JsonHelper.getString(jo, "cover"));
            activityListModel.setThumbnail(JsonHelper.getString(jo, "thumbnail"));
            activityListModel.setModifyTime(JsonHelper.getString(jo, "modifyTime"));
            activityListModel.setActivityAttach(JsonHelper.getString(jo, "activityAttach"));
            activityListModel.setCommentNum(JsonHelper.getInt(jo, "commentNum"));
            activityListModel.setCollectNum(JsonHelper.getInt(jo, "collectNum"));
            activityListModel.setYear(JsonHelper.getString(jo,"year"));
            activityListModel.setMonth(JsonHelper.getString(jo,"month"));
            activityListModel.setPraiseNum(JsonHelper.getInt(jo,"praiseNum"));
            activityListModel.setSigned(JsonHelper.getString(jo, "signed"));


        }
        return activityListModel;
    }
}
