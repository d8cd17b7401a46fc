/*
 * Fetches the attachments of an organisation. It sends a GET to the URL from API.QueryMovie and,
 * when resource is "0000" and count is positive, takes the hallAttach array nested inside the
 * first dataResult element. getBoWuGuanattach then maps each item of that array into a
 * ChangGuanHallAttach.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据机构代码查博物馆视频
 */
public class GetMoviesByOrgCodeDao {

    /**
     * Copies eight keys, with id and hallId as ints. type is kept as a string and never filtered
     * on, so every attachment kind in the array is returned. Null input is logged and gives null.
     */
    private static ChangGuanHallAttach getBoWuGuanattach(JSONObject jo) {
        ChangGuanHallAttach changGuanHallAttach = null;
        if (jo != null) {
            changGuanHallAttach = new ChangGuanHallAttach();
            changGuanHallAttach.setHallAttach(JsonHelper.getString(jo, "hallAttach"));
            changGuanHallAttach.setAttachCover(JsonHelper.getString(jo, "attachCover"));
            changGuanHallAttach.setUrl(JsonHelper.getString(jo, "url"));
            changGuanHallAttach.setType(JsonHelper.getString(jo, "type"));
            changGuanHallAttach.setHallId(JsonHelper.getInt(jo, "hallId"));
            changGuanHallAttach.setName(JsonHelper.getString(jo, "name"));
            changGuanHallAttach.setSummary(JsonHelper.getString(jo, "summary"));
            changGuanHallAttach.setId(JsonHelper.getInt(jo, "id"));
        } else {
            L.e("空", "ChangGuanHallAttach");
        }
        return changGuanHallAttach;
    }

    /**
     * Returns null when offline, when the reply check fails, when the first element's hallAttach
     * array is empty, or when parsing throws. Example: dataResult holding two halls, the first
     * with three attachments, gives three items; the second hall's attachments are never read.
     */
    public static List<ChangGuanHallAttach> getmovie(String orgCoede) {
        List<ChangGuanHallAttach> attaches = null;

        String url = API.QueryMovie(orgCoede);
        // Logged at error level before the connectivity check, so the URL appears even offline.
        Log.e("根据机构代码查博物馆视频URL。。。", url.toString());
        if(NetUtils.isConnected(BoApplication.getContext())) {
            try {
                String result = HttpCommon.doGet(url);
                JSONObject jo = new JSONObject(result);
                if (jo != null) {
                    String resource = JsonHelper.getString(jo, "resource");
                    int count = JsonHelper.getInt(jo, "count");

                    if (resource.equals("0000") && count > 0) {
                        JSONArray ja = JsonHelper.getJSONArray(jo, "dataResult");
                        // Only index 0 is used. org.json's getJSONArray throws JSONException when
                        // hallAttach is missing or not an array, and the outer catch then leaves
                        // the result null.
                        JSONObject temp1 = ja.getJSONObject(0);
                        JSONArray ja1 = temp1.getJSONArray("hallAttach");
                        if (ja1 != null && ja1.length() > 0) {
                            attaches = new ArrayList<ChangGuanHallAttach>();
                            for (int i = 0; i < ja1.length(); i++) {
                                // The per-item try skips an attachment that fails to parse and
                                // keeps the rest.
                                try {
                                    JSONObject temp = ja1.getJSONObject(i);
                                    ChangGuanHallAttach attach = getBoWuGuanattach(temp);
                                    if (attach != null) {
                                        attaches.add(attach);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return attaches;
    }
}
