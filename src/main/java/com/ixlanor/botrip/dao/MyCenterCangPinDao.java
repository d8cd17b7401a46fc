/*
 * Fetches one page of the viewer's collected items (藏品) from the server and turns each JSON record
 * into a CangpinModel. getCangPinDao builds the URL through API, checks connectivity and sends a
 * blocking GET through HttpCommon. It parses the response only when "resource" equals "0000" and
 * "count" is positive, and then passes each element of "dataResult" to getCangPinWithJson. The
 * mapper copies the fields one to one and can also be called on its own for any record of the same
 * shape.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：我的藏品接口
*/
public class MyCenterCangPinDao {


    private static final String TAG = "CangPinDao";

    /**
     * Copies each known key into a new model. id is read as an int and every other field as a
     * string through JsonHelper, so how missing keys and type mismatches are handled depends on
     * JsonHelper. A null record is logged and yields null.
     */
    public static CangpinModel getCangPinWithJson(JSONObject jsonObject){
        CangpinModel cangpinModel =null;
        if(jsonObject !=null){
            cangpinModel = new CangpinModel();
            cangpinModel.setId(JsonHelper.getInt(jsonObject,"id"));
            cangpinModel.setName(JsonHelper.getString(jsonObject,"name"));
            cangpinModel.setCategoryInfoId(JsonHelper.getString(jsonObject, "categoryInfoId"));
            cangpinModel.setNumber(JsonHelper.getString(jsonObject, "number"));
            cangpinModel.setOrgCode(JsonHelper.getString(jsonObject, "orgCode"));
            cangpinModel.setHallId(JsonHelper.getString(jsonObject, "hallId"));
            cangpinModel.setStartTime(JsonHelper.getString(jsonObject, "startTime"));
            cangpinModel.setEndTime(JsonHelper.getString(jsonObject, "endTime"));
            cangpinModel.setSummary(JsonHelper.getString(jsonObject, "summary"));
            cangpinModel.setDescription(JsonHelper.getString(jsonObject, "description"));
            cangpinModel.setCover(JsonHelper.getString(jsonObject, "cover"));
            cangpinModel.setPlanarCode(JsonHelper.getString(jsonObject, "planarCode"));
            cangpinModel.setThumbnail(JsonHelper.getString(jsonObject, "thumbnail"));

            cangpinModel.setCreateTime(JsonHelper.getString(jsonObject, "createTime"));
            cangpinModel.setModifyTime(JsonHelper.getString(jsonObject, "modifyTime"));
            cangpinModel.setCreate_user(JsonHelper.getString(jsonObject, "create_user"));
            cangpinModel.setLanguage(JsonHelper.getString(jsonObject, "language"));
            cangpinModel.setStatus(JsonHelper.getString(jsonObject, "status"));

            cangpinModel.setTreasureAttach(JsonHelper.getString(jsonObject, "treasureAttach"));
            cangpinModel.setStrstarttime(JsonHelper.getString(jsonObject, "strstarttime"));
            cangpinModel.setStrendtime(JsonHelper.getString(jsonObject, "strendtime"));
            cangpinModel.setCommentNum(JsonHelper.getString(jsonObject, "commentNum"));
            cangpinModel.setPraiseNum(JsonHelper.getString(jsonObject, "praiseNum"));
            cangpinModel.setCount(JsonHelper.getString(jsonObject, "count"));
            cangpinModel.setResource(JsonHelper.getString(jsonObject, "resource"));



        }else{
            // Only null input reaches this branch, and the caller gets null back.
            L.e("空","CangPinDao");
        }

        return cangpinModel;
    }
    /**
     * Returns null rather than an empty list in several cases: when the device is offline, when
     * the status isn't "0000", when count is zero or less, when dataResult is missing or empty, or
     * when parsing fails before the list exists. Callers must check for null. The network request
     * runs on the calling thread.
     */
    public static List<CangpinModel> getCangPinDao(String viewerId,int pageIndex,int pageRows){
        List<CangpinModel> cangpinModels=null;
        String url = API.getMyCenterCangpin(viewerId,pageIndex,pageRows);
        Log.e("我的收藏,藏品URL：",url);
        if(NetUtils.isConnected(BoApplication.getContext())){
            try {

                JSONObject jo = new JSONObject(HttpCommon.doGet(url));
                if(jo!=null){
                    if(JsonHelper.getString(jo,"resource").equals("0000")){
                        int count = JsonHelper.getInt(jo,"count");
                        if(count>0){
                            JSONArray ja = JsonHelper.getJSONArray(jo,"dataResult");
                            if(ja!=null && ja.length()>0){
                                // The list is created before the loop. If ja.getJSONObject throws
                                // on, say, the third element, the catch below leaves the first two
                                // in place and that partial list is returned.
                                cangpinModels = new ArrayList<CangpinModel>();
                                for(int i=0;i<ja.length();i++){
                                    CangpinModel cangpinModel=null;
                                    cangpinModel = getCangPinWithJson(ja.getJSONObject(i));
                                    cangpinModels.add(cangpinModel);
                                }
                            }
                        }
                    }
                }else{
                    L.e(TAG,"请求数据出错！");
                }

            } catch (JSONException e) {
                // Parse errors are only printed, and the method still returns whatever
                // cangpinModels holds at this point.
                e.printStackTrace();
            }
        }

        return cangpinModels;
    }
}
