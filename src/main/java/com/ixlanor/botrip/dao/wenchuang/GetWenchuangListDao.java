/*
 * Fetches one page of comments for a cultural-product item and turns them into TalkListModel
 * objects. The public method builds the request URL from page index, page size and business id. It
 * issues a GET only when the device reports a connection, and it checks the envelope's "resource"
 * code and "count" before walking "dataResult". Each array element goes to the private overload,
 * which copies the flat fields and hands the nested "list" array to getCommentAttachModel to build
 * the attachments. Callers get null, not an empty list, whenever nothing usable came back.
 */
package com.ixlanor.botrip.dao.wenchuang;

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
 * @ClassName: GetWenchuangListDao
 * @Description: 文创评论列表接口
 */
public class GetWenchuangListDao {

    /**
     * Returns null in five cases: the device is offline, the body is not a JSON object, resource
     * is not "0000", count is 0 or less, or dataResult is absent or empty. A non-null list can
     * still be empty if every element fails to map. The doGet result is parsed directly, so this
     * call waits for the response.
     */
    public static List<TalkListModel> getwenchuanglist(String pageindex,String pagerows,String busid) {
        List<TalkListModel> models = null;
        String URL = API.wenchuangcommentlist(pageindex,pagerows,busid);
        Log.e("文创评论列表接口",""+URL);
        if (NetUtils.isConnected(BoApplication.getContext())) {
            try {
                JSONObject json = new JSONObject(HttpCommon.doGet(URL));
                if (json != null) {
                    String resource = JsonHelper.getString(json, "resource");
                    int count = JsonHelper.getInt(json, "count");
                    // Both checks must pass, so a "0000" code with count 0 still yields null, and
                    // so does count 5 with any other code.
                    if (resource.equals("0000") && count > 0) {
                        JSONArray array = JsonHelper.getJSONArray(json,"dataResult");
                        if (array != null && array.length() > 0) {
                            models = new ArrayList<TalkListModel>();
                            for (int i = 0; i < array.length(); i++) {
                                // The per-item try keeps one malformed element from discarding the
                                // rest: with three elements where the second is not an object, the
                                // list holds the first and the third.
                                try {
                                    TalkListModel model = getwenchuanglist(array.getJSONObject(i));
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
                // A body that cannot be parsed as a JSON object lands here and leaves models null.
                e.printStackTrace();
            }
        }
        return models;
    }

    /**
     * Maps one comment object, reading every scalar field as a string through JsonHelper and
     * turning the nested "list" array into the attachment list.
     */
    private static TalkListModel getwenchuanglist(JSONObject json) {
        TalkListModel model = null;
        if (json != null) {
            model = new TalkListModel();
            model.setId(JsonHelper.getString(json,"id"));
            model.setCategory(JsonHelper.getString(json,"category"));
            model.setBusId(JsonHelper.getString(json,"busId"));
            model.setViewerId(JsonHelper.getString(json,"viewerId"));
            model.setContent(JsonHelper.getString(json,"content"));
            model.setAddr(JsonHelper.getString(json,"addr"));
            model.setCreateTime(JsonHelper.getString(json,"createTime"));
            model.setOrgCode(JsonHelper.getString(json,"orgCode"));
            model.setCover(JsonHelper.getString(json,"cover"));
            model.setThumbnail(JsonHelper.getString(json,"thumbnail"));
            model.setOrgName(JsonHelper.getString(json,"orgName"));
            model.setTitle(JsonHelper.getString(json,"title"));
            model.setIntegral(JsonHelper.getString(json,"integral"));
            model.setViewerIcon(JsonHelper.getString(json,"viewerIcon"));
            model.setViewerName(JsonHelper.getString(json,"viewerName"));
            model.setDevice(JsonHelper.getString(json,"device"));
            // getCommentAttachModel always returns a list, so the model carries an empty list when
            // "list" is missing or empty.
            model.setAttachModels(getCommentAttachModel(JsonHelper.getJSONArray(json,"list")));
        }
        return model;
    }

    /**
     * Unlike the comment mapping, this reads fields with JSONObject.getString, which throws when a
     * key is absent. The catch sits outside the loop, so the first failing element ends the loop
     * and only the elements before it are kept. For example, with three attachments where the
     * second lacks "url", the result holds just the first.
     */
    private static List<CommentAttachModel> getCommentAttachModel(JSONArray array){
        List<CommentAttachModel> attachModels = new ArrayList<CommentAttachModel>();
        if (array != null && array.length() > 0) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    CommentAttachModel comment = new CommentAttachModel();
                    comment.setId(jsonObject.getString("id"));
                    comment.setCategory(jsonObject.getString("category"));
                    comment.setBusId(jsonObject.getString("busId"));
                    comment.setName(jsonObject.getString("name"));
                    comment.setSummary(jsonObject.getString("summary"));
                    comment.setType(jsonObject.getString("type"));
                    comment.setUrl(jsonObject.getString("url"));
                    comment.setAttachCover(jsonObject.getString("attachCover"));
                    attachModels.add(comment);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return attachModels;
    }
}
