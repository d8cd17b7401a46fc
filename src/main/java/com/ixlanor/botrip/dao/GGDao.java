/*
 * Fetches one page of ad records and turns them into GGModel objects. getGuanggao builds the page
 * URL and makes a GET only when the device reports a connection. It checks the reply's resource
 * code and count, then passes each element of dataResult to getgg, which copies ten keys onto a
 * new model.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.GuangGao.GGModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告Dao
 */
public class GGDao {
    /**
     * Maps one dataResult element to a GGModel, and returns null for null input so the caller's
     * null check drops it. Only id is read as an int. The other nine keys, module and moduleId
     * included, are stored as strings.
     */
    private static GGModel getgg(JSONObject jo) {
        GGModel gg = null;
        if (jo != null) {
            gg = new GGModel();
            gg.setId(JsonHelper.getInt(jo, "id"));
                        gg.setThumbnail(JsonHelper.getString(jo, "thumbnail"));
                       gg.setCategory(JsonHelper.getString(jo, "category"));
                       gg.setContent(JsonHelper.getString(jo, "content"));
                       gg.setCover(JsonHelper.getString(jo, "cover"));
                       gg.setCreateTime(JsonHelper.getString(jo, "createTime"));
            gg.setModule(JsonHelper.getString(jo, "module"));
           gg.setModuleId(JsonHelper.getString(jo, "moduleId"));
                        gg.setStatus(JsonHelper.getString(jo, "status"));
            gg.setOrgCode(JsonHelper.getString(jo, "orgCode"));

        }
        return gg;
    }


    /**
     * Returns null, not an empty list, in each of these cases: the device is offline, resource is
     * not "0000", count is zero or less, dataResult is missing or empty, or the body fails to
     * parse, so callers must null-check. Example: resource "0000", count 2 and a two-element
     * dataResult give a list of two models in array order.
     */
    public static List<GGModel> getGuanggao(int pageindex,int pagerow) {
        List<GGModel> ggmodels = null;
        String Url = API.getGuangGao(pageindex, pagerow);
// Logs the full request URL at error level before the connectivity check, so it is written even
// when no request is made.
Log.e("广告",""+Url);
        if(NetUtils.isConnected(BoApplication.getContext())) {
            try {
                String result = HttpCommon.doGet(Url);
                JSONObject jo = new JSONObject(result);
                if (jo != null) {
                    String resource = JsonHelper.getString(jo, "resource");
                    int count = JsonHelper.getInt(jo, "count");

                    // count only gates parsing: a "0000" reply with count 0 gives null even if
                    // dataResult holds items.
                    if (resource.equals("0000") && count > 0) {
                        JSONArray ja = JsonHelper.getJSONArray(jo, "dataResult");
                        if (ja != null && ja.length() > 0) {
                            ggmodels = new ArrayList<GGModel>();
                            for (int i = 0; i < ja.length(); i++) {
                                // Each element has its own try, so a malformed entry, such as a
                                // non-object in the array, is printed and skipped while the rest
                                // of the page is still collected.
                                try {
                                    JSONObject dai_jo = ja.getJSONObject(i);
                                    GGModel ggmodel = getgg(dai_jo);
                                    if (ggmodel != null)
                                        ggmodels.add(ggmodel);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                    }
                }
            } catch (JSONException e) {
                // A body that is not a JSON object ends here, and the method returns null.
                e.printStackTrace();
            }
        }
        return ggmodels;
    }
}
