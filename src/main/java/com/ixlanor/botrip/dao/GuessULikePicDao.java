/*
 * Fetches the "guess you like" picture items, which take no paging or id arguments, and converts
 * the reply into GuessULikeModel objects. getguessulike gets the URL from API.querylike, checks
 * connectivity, does a GET, and maps "dataResult" only when "resource" is "0000" and "count" is
 * positive; the private overload of the same name converts each element.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.CaiNiXiHuan.GuessULikeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuessULikePicDao {
    /**
     * Returns null when offline, on a non-"0000" status, on count of zero or less, on an empty
     * array or on a parse failure; the list size follows the server's reply and is not checked
     * here.
     */
    public static List<GuessULikeModel> getguessulike(){
        List<GuessULikeModel> guessULikeModels = null;
        String url=API.querylike();
        Log.e("猜你喜欢四张图url",""+url);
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
                            guessULikeModels = new ArrayList<GuessULikeModel>();
                            for(int i = 0; i < dataResult.length(); i++) {
                                // Each element is parsed in its own try, so a malformed entry is
                                // logged and left out while the loop continues.
                                try {
                                    GuessULikeModel guessULikeModel = null;
                                    guessULikeModel = getguessulike(dataResult.getJSONObject(i));
                                    if(guessULikeModel != null)
                                        guessULikeModels.add(guessULikeModel);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                // Reached only when the reply is not a JSON object; the method then returns null.
                e.printStackTrace();
            }
        }
        return guessULikeModels;
    }


    /**
     * Copies seven string fields, including module and moduleId, which are kept as given; returns
     * null only when obj is null.
     */
    private static GuessULikeModel getguessulike(JSONObject obj){
        GuessULikeModel guessULikeModel = null;
        if (obj!=null){
            guessULikeModel = new GuessULikeModel();
            guessULikeModel.setCover(JsonHelper.getString(obj,"cover"));
            guessULikeModel.setSummary(JsonHelper.getString(obj,"summary"));
            guessULikeModel.setId(JsonHelper.getString(obj, "id"));
            guessULikeModel.setModule(JsonHelper.getString(obj, "module"));
            guessULikeModel.setModuleId(JsonHelper.getString(obj, "moduleId"));

            guessULikeModel.setTitle(JsonHelper.getString(obj, "title"));
            guessULikeModel.setOrgCode(JsonHelper.getString(obj, "orgCode"));

        }
        return guessULikeModel;

    }

}
