/*
 * Fetches the service-facility record for one organisation code with an HTTP GET and turns the
 * JSON reply into model objects. Both public methods build the same URL from API.restDetail, skip
 * the request when NetUtils reports no connection, and accept the body only when "resource" is
 * "0000" and "count" is positive. One reads every element of "dataResult" into a
 * ServiceToolsModel. The other reads only the first element's "installationAttach" array into
 * installationAttachModel objects. The two private parsers copy string fields and keep no state,
 * so the public methods can be called in any order.
 */
package com.ixlanor.botrip.dao;

import android.util.Log;

import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.JsonHelper;
import com.ixlanor.botrip.common.COMMON.NetUtils;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.MuseumService.ServiceToolsModel;
import com.ixlanor.botrip.model.MuseumService.installationAttachModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceToolsDao {
    /**
     * 解析数据
     */
    private static ServiceToolsModel getServicetools(JSONObject jobj) {
        ServiceToolsModel model = null;

        if (jobj != null) {
            model = new ServiceToolsModel();
            model.setOrgCode(JsonHelper.getString(jobj, "orgCode"));
            model.setId(JsonHelper.getString(jobj, "id"));
            model.setCity(JsonHelper.getString(jobj, "city"));
            model.setContent(JsonHelper.getString(jobj, "content"));
            model.setOrgCodeName(JsonHelper.getString(jobj, "orgCodeName"));
            model.setProduct(JsonHelper.getString(jobj, "product"));
            model.setProvince(JsonHelper.getString(jobj, "province"));
            model.setShop(JsonHelper.getString(jobj, "shop"));
            model.setSpeaker(JsonHelper.getString(jobj, "speaker"));
            model.setSpecial(JsonHelper.getString(jobj, "special"));
            model.setStar(JsonHelper.getString(jobj, "star"));
            model.setToilet(JsonHelper.getString(jobj, "toilet"));
        }
        return model;
    }

    /**
     * 解析数据
     */
    private static installationAttachModel getServicetoolsAttach(JSONObject jobj) {
        installationAttachModel model = null;

        if (jobj != null) {
            model = new installationAttachModel();
            model.setAttachCover(JsonHelper.getString(jobj, "attachCover"));
            model.setId(JsonHelper.getString(jobj, "id"));
            model.setInstallationId(JsonHelper.getString(jobj, "installationId"));
            model.setName(JsonHelper.getString(jobj, "name"));
            model.setSummary(JsonHelper.getString(jobj, "summary"));
            model.setType(JsonHelper.getString(jobj, "type"));
            model.setUrl(JsonHelper.getString(jobj, "url"));
        }
        return model;
    }

/***
 * 接口URL
 */
    public static List<ServiceToolsModel> getServicetools(String orgCode) {
        String URL = API.restDetail(orgCode);
        Log.e("服务设施URL。。。", URL.toString());
        List<ServiceToolsModel> models = null;
        // 是否有网
        if (!NetUtils.isConnected(BoApplication.getContext())) {
            return null;
        } else {
            try {
                // A body that cannot be parsed as a JSON object throws JSONException, which the
                // outer catch absorbs, leaving models null.
                JSONObject object = new JSONObject(HttpCommon.doGet(URL));
                if (object != null) {
                    String resource = JsonHelper.getString(object, "resource");
                    int count = JsonHelper.getInt(object, "count");
                    // Both conditions must hold. For example, resource "0000" with count 0 falls
                    // through, and the method returns null even if "dataResult" holds items.
                    if (resource.equals("0000") && count > 0) {
                        JSONArray array1 = JsonHelper.getJSONArray(object, "dataResult");
                        if (array1 != null && array1.length() > 0) {
                              models = new ArrayList<>();
                            for (int i = 0; i < array1.length(); i++) {
                                // The per-element try logs and skips one malformed element but
                                // keeps the rest. With three elements where the second is not an
                                // object, two models are returned.
                                try {
                                    ServiceToolsModel model = getServicetools(array1.getJSONObject(i));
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
     * Sends the same request as getServicetools but returns only the attachments of the first
     * "dataResult" element; any later elements are ignored.
     */
    public static List<installationAttachModel> getServicetoolsAttach(String orgCode) {
        String URL = API.restDetail(orgCode);
        Log.e("服务设施URL。。。", URL.toString());
        List<installationAttachModel> models = null;
        JSONArray attach_jsonarray=null;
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
                        JSONArray array1 = JsonHelper.getJSONArray(object, "dataResult");//"dataResult":[{}]
                        // getJSONObject(0) on an empty array and getJSONArray on a missing
                        // "installationAttach" key both throw JSONException. The outer catch
                        // absorbs it, so the method returns null.
                        JSONObject ab=array1.getJSONObject(0);
                        attach_jsonarray=ab.getJSONArray("installationAttach");
                        if (attach_jsonarray!= null && attach_jsonarray.length() > 0) {
                            models = new ArrayList<>();
                            for (int i = 0; i < attach_jsonarray.length(); i++) {
                                // One bad attachment entry is logged and skipped here without
                                // losing the entries around it.
                                try {
                                    installationAttachModel model = getServicetoolsAttach(attach_jsonarray.getJSONObject(i));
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

}
