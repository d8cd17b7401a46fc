/*
 * Reads fields from org.json objects with defaults instead of exceptions. Every getter goes
 * through one private lookup that maps a null object, a missing key and JSON null alike to Java
 * null. Each getter then converts that value to its own type.
 */
package com.ixlanor.botrip.common.COMMON;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 宽松读取 JSON 字段：缺少或类型不符时返回默认值，从不抛异常。
 */
public class JsonHelper {

    private static Object get(JSONObject o, String key) {
        Object value = o == null ? null : o.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    /** 缺少时返回 ""；数字、数组等转成文本。 */
    public static String getString(JSONObject o, String key) {
        Object value = get(o, key);
        return value == null ? "" : value.toString();
    }

    /** 缺少或无法解析时返回 0；接受数字字符串。 */
    public static int getInt(JSONObject o, String key) {
        // getLong truncates fractions first, and the cast then wraps values outside int range.
        return (int) getLong(o, key);
    }

    public static long getLong(JSONObject o, String key) {
        Object value = get(o, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // Text such as " 2.9 " is trimmed, parsed through Double and truncated to 2, and
            // unparsable text gives 0.
            return value == null ? 0 : (long) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 接受 true、"true"、"1" 及非零数字。 */
    public static boolean getBoolean(JSONObject o, String key) {
        Object value = get(o, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // intValue truncates, so a value such as 0.5 counts as false.
            return ((Number) value).intValue() != 0;
        }
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    /** 缺少或不是数组时返回空数组。 */
    public static JSONArray getJSONArray(JSONObject o, String key) {
        Object value = get(o, key);
        return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
    }
}
