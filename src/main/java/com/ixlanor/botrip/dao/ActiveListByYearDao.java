/*
 * Fetches one page of activities for a given year and month over HTTP and turns the JSON reply
 * into ActivityListModel objects. getActivityListByYear builds the URL through API, checks
 * connectivity, parses the body and hands each element of the dataResult array to getActivityList,
 * which copies the fields across one by one. The caller gets null rather than an empty list when
 * there is no connection, when parsing fails, or when the reply does not carry the expected
 * resource code with a positive count.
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

public class ActiveListByYearDao {
    /**
     * All six arguments go into the URL as strings without checks, so pageIndex and pageRows are
     * neither validated nor converted here. The result stays null unless the whole success path
     * below is reached.
     */
    public static List<ActivityListModel> getActivityListByYear(String userId,String orgCode,String pageIndex,String pageRows,String year,String month) {
        List<ActivityListModel> mData = null;
        String URL = API.ActiveLIstByYear(userId,orgCode,pageIndex,pageRows,year,month);
        Log.e("活动列表接口",URL);
        // Without a connection no request is made and the method returns null.
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject json = new JSONObject(HttpCommon.doGet(URL));
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    int count = JsonHelper.getInt(json, "count");
                    // Both conditions must hold: a reply with resource "0000" but a count of 0
                    // still yields null, even if dataResult has entries.
                    if (resource.equals("0000") && count > 0) {
                        JSONArray jsonArr = JsonHelper
                                .getJSONArray(json, "dataResult");
                        if (jsonArr != null && jsonArr.length() > 0) {
                            mData = new ArrayList<ActivityListModel>();

                            for (int i = 0; i < jsonArr.length(); i++) {
                                // Errors are caught per element, so one bad entry is skipped while
                                // the rest are still added. If every entry fails, the caller
                                // receives an empty list instead of null.
                                try {
                                    ActivityListModel mModel = getActivityList(jsonArr
                                            .getJSONObject(i));
                                    if (mModel != null) {
                                        mData.add(mModel);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            } catch (JSONException e2) {
                // A body that cannot be parsed ends here, and the method returns null.
                e2.printStackTrace();
            }
        }
        return mData;
    }

    private static ActivityListModel getActivityList(JSONObject json) {
        // This returns null only when given null. Otherwise it always produces a model, holding
        // whatever JsonHelper yields for keys that are absent.
        ActivityListModel mModel = null;

        if (json != null) {
            mModel = new ActivityListModel();
            // id and the five counters (limitedNum, signNum, commentNum, collectNum, praiseNum)
            // are read as ints, and every other field as a string. The detail and refresh readers
            // take those counters as strings instead.
            mModel.setId(JsonHelper.getInt(json, "id"));
            mModel.setOrgCode(JsonHelper.getString(json, "orgCode"));
            mModel.setOrgCodeName(JsonHelper.getString(json, "orgCodeName"));
            mModel.setTitle(JsonHelper.getString(json, "title"));
            mModel.setSubject(JsonHelper.getString(json, "subject"));
            mModel.setHoldingUnit(JsonHelper.getString(json, "holdingUnit"));
            mModel.setStartTime(JsonHelper.getString(json, "startTime"));
            mModel.setEndTime(JsonHelper.getString(json, "endTime"));
            mModel.setAddr(JsonHelper.getString(json, "addr"));
            mModel.setSpeaker(JsonHelper.getString(json, "speaker"));
            mModel.setContact(JsonHelper.getString(json, "contact"));
            mModel.setTel(JsonHelper.getString(json, "tel"));
            mModel.setCategory(JsonHelper.getString(json, "category"));
            mModel.setLimitedNum(JsonHelper.getInt(json, "limitedNum"));
            mModel.setSignNum(JsonHelper.getInt(json, "signNum"));
            mModel.setCost(JsonHelper.getString(json, "cost"));
            mModel.setContent(JsonHelper.getString(json, "content"));
            mModel.setCreateTime(JsonHelper.getString(json, "createTime"));
            mModel.setStatus(JsonHelper.getString(json, "status"));
            mModel.setLastTime(JsonHelper.getString(json, "lastTime"));
            mModel.setCover(JsonHelper.getString(json, "cover"));
            mModel.setThumbnail(JsonHelper.getString(json, "thumbnail"));
            mModel.setModifyTime(JsonHelper.getString(json, "modifyTime"));
            mModel.setActivityAttach(JsonHelper.getString(json,
                    "activityAttach"));
            mModel.setCommentNum(JsonHelper.getInt(json, "commentNum"));
            mModel.setCollectNum(JsonHelper.getInt(json, "collectNum"));
            mModel.setYear(JsonHelper.getString(json, "year"));
            mModel.setMonth(JsonHelper.getString(json, "month"));
            mModel.setPraiseNum(JsonHelper.getInt(json, "praiseNum"));
            mModel.setSigned(JsonHelper.getString(json, "signed"));
            mModel.setIfSub(JsonHelper.getString(json, "ifSub"));

        }
        return mModel;
    }
}
