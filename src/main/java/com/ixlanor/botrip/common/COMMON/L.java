/*
 * Thin wrappers over android.util.Log, and the Class overload uses the class's simple name as the
 * tag.
 */
package com.ixlanor.botrip.common.COMMON;

import android.util.Log;

/**
 * 日志工具。
 */
public class L {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(Class<?> clazz, String msg) {
        Log.e(clazz.getSimpleName(), msg);
    }
}
