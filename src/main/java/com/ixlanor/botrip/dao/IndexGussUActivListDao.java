/*
 * Loads one page of "guess you like" activity recommendations for a viewer and converts each JSON
 * entry into an ActivityListModel. The public getActivityList builds the URL from viewer id, page
 * index and page size, and runs a GET when the device is connected. On resource code "0000" with a
 * positive count, it passes each dataResult element to the private overload of the same name,
 * which copies the fields key by key. Both methods are static and share no state.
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

public class IndexGussUActivListDao {

    /**
     * This private overload is picked by its single JSONObject parameter and returns null for a
     * null object. The count-style fields limitedNum, signNum, commentNum, collectNum and
     * praiseNum are read as ints, while cost, signed, ifSub, year and month stay strings.
     */
    private static ActivityListModel getActivityList(JSONObject json) {

        ActivityListModel activityListModel = null;
        if (null != json) {
            activityListModel = new ActivityListModel();

            activityListModel.setId(JsonHelper.getInt(json, "id"));

            activityListModel.setOrgCode(JsonHelper.getString(json, "orgCode"));
            activityListModel.setOrgCodeName(JsonHelper.getString(json, "orgCodeName"));

            activityListModel.setTitle(JsonHelper.getString(json, "title"));
            activityListModel.setSubject(JsonHelper.getString(json, "subject"));
            activityListModel.setHoldingUnit(JsonHelper.getString(json, "holdingUnit"));
            activityListModel.setStartTime(JsonHelper.getString(json, "startTime"));
            activityListModel.setEndTime(JsonHelper.getString(json, "endTime"));
            activityListModel.setAddr(JsonHelper.getString(json, "addr"));

            activityListModel.setSpeaker(JsonHelper.getString(json, "speaker"));
            activityListModel.setContact(JsonHelper.getString(json, "contact"));

            activityListModel.setTel(JsonHelper.getString(json, "tel"));
            activityListModel.setCategory(JsonHelper.getString(json, "category"));
            activityListModel.setLimitedNum(JsonHelper.getInt(json, "limitedNum"));
            activityListModel.setSignNum(JsonHelper.getInt(json, "signNum"));

            activityListModel.setCost(JsonHelper.getString(json, "cost"));
            activityListModel.setContent(JsonHelper.getString(json, "content"));
            activityListModel.setCreateTime(JsonHelper.getString(json, "createTime"));
            activityListModel.setStatus(JsonHelper.getString(json, "status"));

            activityListModel.setLastTime(JsonHelper.getString(json, "lastTime"));
            activityListModel.setCover(JsonHelper.getString(json, "cover"));
            activityListModel.setThumbnail(JsonHelper.getString(json, "thumbnail"));
            activityListModel.setModifyTime(JsonHelper.getString(json, "modifyTime"));

            activityListModel.setActivityAttach(JsonHelper.getString(json, "activityAttach"));
            activityListModel.setCommentNum(JsonHelper.getInt(json, "commentNum"));
            activityListModel.setCollectNum(JsonHelper.getInt(json, "collectNum"));
            activityListModel.setYear(JsonHelper.getString(json, "year"));
            activityListModel.setMonth(JsonHelper.getString(json, "month"));
            activityListModel.setPraiseNum(JsonHelper.getInt(json, "praiseNum"));

            activityListModel.setSigned(JsonHelper.getString(json, "signed"));
            activityListModel.setIfSub(JsonHelper.getString(json, "ifSub"));

        }
        return activityListModel;
    }

    /**
     * The result is null, not empty, when offline, when the code is not "0000", when count is not
     * positive, when dataResult is missing or empty, or when the body fails to parse.
     */
    public static List<ActivityListModel> getActivityList(String viewerId,String pageIndex,
            String pageRows) {

        List<ActivityListModel> list = null;

        String URL = API.queryActiveLike(viewerId,pageIndex,pageRows);
        Log.e("猜你喜欢ActivityListDao URL：", URL);

        if (NetUtils.isConnected(BoApplication.getContext())) {

            try {
                String result = HttpCommon.doGet(URL);
                JSONObject json = new JSONObject(result);

                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    // count is read before the code is checked, but it only gates the work inside
                    // the success branch.
                    int count = JsonHelper.getInt(json, "count");
                    if (resource.equals("0000")) {

                        if (count > 0) {
                            JSONArray result_arr = JsonHelper.getJSONArray(json, "dataResult");
                            if (null != result_arr && result_arr.length() > 0) {

                                list = new ArrayList<ActivityListModel>();

                                for (int i = 0; i < result_arr.length(); i++) {

                                    ActivityListModel data;
                                    // Each element has its own try, so one malformed entry is
                                    // logged and skipped while the rest are still added. With five
                                    // entries and the third not an object, the list holds four
                                    // items.
                                    try {
                                        data = getActivityList(result_arr.getJSONObject(i));
                                        if (null != data) {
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

                // Any JSONException that reaches this catch was thrown before the list was
                // created, since element errors are caught inside the loop, so the method returns
                // null here.
                e.printStackTrace();
            }
        }

        return list;
    }
}
