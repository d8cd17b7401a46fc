/*
 * Weather lookup: appends the query to the configured service address, fetches it with
 * HttpCommon.doGet and parses the reply as JSON.
 */
package com.ixlanor.botrip.common.baiduweather;

import com.ixlanor.botrip.common.NetMessageGetterWithProgress.HttpCommon;
import com.ixlanor.botrip.model.API;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气查询。地址取自系统属性 botrip.weather（默认 &lt;server&gt;/apistore/weatherservice/cityname），
 * 调用处传入的地址不访问。
 */
public class HttpsUtil {

    /**
     * GET &lt;天气服务&gt;?httpArg，返回应答中的 retData 对象（city、weather、l_tmp、h_tmp）；失败时返回 null。
     */
    public static JSONObject request(String httpUrl, String httpArg) {
        String url = System.getProperty("botrip.weather", API.getServer() + "/apistore/weatherservice/cityname");
        try {
            // httpArg is appended as is, so any encoding is the caller's job. optJSONObject also
            // yields null when the reply has no retData object.
            return new JSONObject(HttpCommon.doGet(url + "?" + httpArg)).optJSONObject("retData");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
