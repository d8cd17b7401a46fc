/*
 * Reports whether an Android package is installed by asking the PackageManager for its info, with
 * shortcuts that check the Weibo and QQ package names.
 */
package com.ixlanor.botrip.common.baidu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用是否安装工具类
 */
public class AppInstallUtil {

    private static final String SINA = "com.sina.weibo";
    private static final String TENQQ = "com.tencent.mobileqq";

    /**
     * 判断App是否安装
     *
     * @param context
     * @param packagename
     * @return
     */
    public static boolean isInstalled(Context context, String packagename) {
        PackageInfo packageInfo = null;
        // getPackageInfo throws NameNotFoundException for an absent package; the catch turns that
        // into null, so a missing app reads as false instead of an error, though the stack trace
        // is still printed.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断新浪app是否安装
     *
     * @param context
     */
    public static boolean isSinaInstalled(Context context) {
        return isInstalled(context, SINA);
    }

    /** 判断腾讯QQapp是否安装
     * @param context
     */
    public static boolean isTenQQInstalled(Context context) {
        return isInstalled(context, TENQQ);
    }
}
