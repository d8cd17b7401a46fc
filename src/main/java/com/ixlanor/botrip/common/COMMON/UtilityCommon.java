/*
 * Hashing and naming helpers. Request signing builds a name=value string with sorted names and
 * hands it to the lowercase MD5 helper, and the file-name helper strips the path and the query
 * from a URL.
 */
package com.ixlanor.botrip.common.COMMON;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 通用工具：MD5、请求签名、媒体文件名。
 */
public class UtilityCommon {

    /** 小写十六进制的 MD5。 */
    public static String MD5ByLower(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte prints
                // as exactly two hex digits, for example -1 as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 请求签名：按参数名排序后的 name=value&amp;... 的 MD5。 */
    public static String createSecurityCode(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders the keys by natural String order, so {b=2, a=1} is signed as a=1&b=2
        // whatever order the HashMap iterates in.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5ByLower(sb.toString());
    }

    /** 媒体地址的文件名（最后一个 "/" 之后、"?" 之前的部分）。 */
    public static String getVideoName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        // For .../a/v.mp3?x=1 this gives v.mp3, and a URL with no slash is kept whole up to its
        // query.
        return query < 0 ? name : name.substring(0, query);
    }
}
