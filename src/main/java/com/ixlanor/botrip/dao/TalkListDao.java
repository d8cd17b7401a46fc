/*
 * Loads paged comment lists for four kinds of content and turns each reply into TalkListModel
 * objects with their attachments. The four public methods differ only in which API builder forms
 * the GET URL; the activity and news builders take page index and size as strings. Each one checks
 * connectivity, requires "resource" "0000" and a positive "count", then passes every "dataResult"
 * element to the private gettalklist parser. That parser copies sixteen string fields and passes
 * the element's "list" array to getCommentAttachModel, so every returned comment carries a
 * non-null attachment list. Nothing is cached between calls.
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

//评论列表

public class TalkListDao {
    /**
     * 解析数据
     */
    private static TalkListModel gettalklist(JSONObject jobj) {
        TalkListModel model = null;

        if (jobj != null) {
            model = new TalkListModel();
            model.setId(JsonHelper.getString(jobj, "id"));
            model.setCategory(JsonHelper.getString(jobj, "category"));
            model.setBusId(JsonHelper.getString(jobj, "busId"));
            model.setViewerId(JsonHelper.getString(jobj, "viewerId"));
            model.setContent(JsonHelper.getString(jobj, "content"));
            model.setAddr(JsonHelper.getString(jobj, "addr"));
            model.setCreateTime(JsonHelper.getString(jobj, "createTime"));

            model.setOrgCode(JsonHelper.getString(jobj,"orgCode"));
            model.setCover(JsonHelper.getString(jobj,"cover"));
            model.setThumbnail(JsonHelper.getString(jobj,"thumbnail"));
            model.setOrgName(JsonHelper.getString(jobj,"orgName"));
            model.setTitle(JsonHelper.getString(jobj, "title"));
            model.setIntegral(JsonHelper.getString(jobj, "integral"));
            model.setViewerIcon(JsonHelper.getString(jobj, "viewerIcon"));
            model.setViewerName(JsonHelper.getString(jobj, "viewerName"));
            model.setDevice(JsonHelper.getString(jobj, "device"));
            // Whether "list" is absent, null or empty, getCommentAttachModel returns an empty
            // list, so setAttachModels never receives null from here.
            JSONArray atta_array1 = JsonHelper.getJSONArray(jobj, "list");//评论列表图片实体

            model.setAttachModels(getCommentAttachModel(atta_array1));
        }
        return model;
    }

    //博物馆评论列表
    public static List<TalkListModel> gettalklist(int pageIndex, int pageRows, String id) {
        String URL = API.commentList(pageIndex, pageRows, id);
        Log.e("评论列表url", "" + URL);
        List<TalkListModel> models = null;
        // 是否有网
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return null;
        } else {
            try {
                // An unparseable body throws JSONException, which the outer catch absorbs, leaving
                // models null.
                JSONObject object = new JSONObject(HttpCommon.doGet(URL));
                if (object != null) {
                    String resource = JsonHelper.getString(object, "resource");
                    int count = JsonHelper.getInt(object, "count");
                    // A reply with count 0 returns null even if "dataResult" holds items, so null
                    // stands both for an empty page and for a failed request.
                    if (resource.equals("0000") && count > 0) {
                        JSONArray array1 = JsonHelper.getJSONArray(object, "dataResult");
                        if (array1 != null && array1.length() > 0) {
                            models = new ArrayList<>();
                            for (int i = 0; i < array1.length(); i++) {
                                // The per-element catch keeps the other comments when one element
                                // is not an object. For example, five elements with one bad entry
                                // give four models.
                                try {
                                    TalkListModel model = gettalklist(array1.getJSONObject(i));
                                    if (model != null) {
                                        models.add(model);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return models;
    }
    //藏品评论列表
    public static List<TalkListModel> getCangpinTalklist(int pageIndex, int pageRows, String id) {
        String URL = API.cangpinCommentList(pageIndex, pageRows, id);
        Log.e("评论列表url", "" + URL);
        List<TalkListModel> models = null;
        // 是否有网
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return null;
        } else {
            try {
                JSONObject object = new JSONObject(HttpCommon.doGet(URL));
                if (object != null) {
                    String resource = JsonHelper.getString(object, "resource");
                    int count = JsonHelper.getInt(object, "count");
                    if (resource.equals("0000") && count > 0) {
                        JSONArray array1 = JsonHelper.getJSONArray(object, "dataResult");
                        if (array1 != null && array1.length() > 0) {
                            models = new ArrayList<>();
                            for (int i = 0; i < array1.length(); i++) {
                                // A failing element is logged and skipped; the remaining elements
                                // are still parsed.
                                try {
                                    TalkListModel model = gettalklist(array1.getJSONObject(i));
                                    if (model != null) {
                                        models.add(model);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return models;
    }
    //活动评论列表
    public static List<TalkListModel> getActiveTalklist(int pageIndex, int pageRows, String id) {
        String URL = API.getActiveComment(pageIndex+"", pageRows+"", id);
        Log.e("评论列表url", "" + URL);
        List<TalkListModel> models = null;
        // 是否有网
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return null;
        } else {
            try {
                JSONObject object = new JSONObject(HttpCommon.doGet(URL));
                if (object != null) {
                    String resource = JsonHelper.getString(object, "resource");
                    int count = JsonHelper.getInt(object, "count");
                    if (resource.equals("0000") && count > 0) {
                        JSONArray array1 = JsonHelper.getJSONArray(object, "dataResult");
                        if (array1 != null && array1.length() > 0) {
                            models = new ArrayList<>();
                            for (int i = 0; i < array1.length(); i++) {
                                // A failing element is logged and skipped; the remaining elements
                                // are still parsed.
                                try {
                                    TalkListModel model = gettalklist(array1.getJSONObject(i));
                                    if (model != null) {
                                        models.add(model);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return models;
    }

    //资讯评论列表
    public static List<TalkListModel> getNewsTalklist(int pageIndex, int pageRows, String id) {
        String URL = API.getNewsComment(pageIndex+"", pageRows+"", id);
        Log.e("评论列表url", "" + URL);
        List<TalkListModel> models = null;
        // 是否有网
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return null;
        } else {
            try {
                JSONObject object = new JSONObject(HttpCommon.doGet(URL));
                if (object != null) {
                    String resource = JsonHelper.getString(object, "resource");
                    int count = JsonHelper.getInt(object, "count");
                    if (resource.equals("0000") && count > 0) {
                        JSONArray array1 = JsonHelper.getJSONArray(object, "dataResult");
                        if (array1 != null && array1.length() > 0) {
                            models = new ArrayList<>();
                            for (int i = 0; i < array1.length(); i++) {
                                // A failing element is logged and skipped; the remaining elements
                                // are still parsed.
                                try {
                                    TalkListModel model = gettalklist(array1.getJSONObject(i));
                                    if (model != null) {
                                        models.add(model);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return models;
    }

    /**
     * 设置CommentAttachModel
     * @param jsonArray   "list": [      { }      ]
     */
    private static List<CommentAttachModel> getCommentAttachModel(JSONArray jsonArray) {
        List<CommentAttachModel> attachModels=new ArrayList<>();
        if(jsonArray != null && jsonArray.length()>0){
                try {
                    for (int i=0; i<jsonArray.length(); i++ ){
                        JSONObject jObject=jsonArray.getJSONObject(i);
                        // Each entry becomes a new CommentAttachModel with eight string fields.
                        CommentAttachModel attachModel=new CommentAttachModel();
                        attachModel.setId(JsonHelper.getString(jObject, "id"));
                        attachModel.setCategory(JsonHelper.getString(jObject, "category"));
                        attachModel.setBusId(JsonHelper.getString(jObject, "busId"));
                        attachModel.setName(JsonHelper.getString(jObject, "name"));
                        attachModel.setSummary(JsonHelper.getString(jObject, "summary"));
                        attachModel.setType(JsonHelper.getString(jObject, "type"));
                        attachModel.setUrl(JsonHelper.getString(jObject, "url"));
                        attachModel.setAttachCover(JsonHelper.getString(jObject, "attachCover"));
                        attachModels.add(attachModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

        }
        return  attachModels;
    }
}
