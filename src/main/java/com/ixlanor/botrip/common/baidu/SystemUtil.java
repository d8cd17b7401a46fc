/*
 * Static helpers that hide the soft keyboard for a view's window, read this app's version code
 * from the PackageManager, and read the country code of the current locale.
 */
package com.ixlanor.botrip.common.baidu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemUtil {
	/** 隐藏系统的软键盘 */
	public static void hideSystemKeyBoard(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses v's window token, so v must be attached to a window; flag 0 hides the keyboard
		// whether it was opened implicitly or explicitly.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
	}

	/** 获取app的版本号 */
	public static long getAppVersionCode(Context context)
			throws PackageManager.NameNotFoundException {
		long versionCode;
		String packageName = context.getPackageName();
		PackageInfo packageInfo = null;
		// Failures are rethrown, so callers get NameNotFoundException instead of a null package
		// info.
		try {
			packageInfo = context.getApplicationContext().getPackageManager()
					.getPackageInfo(packageName, 0);
		} catch (Exception e) {
			throw e;
		}
		versionCode = packageInfo.versionCode;
		return versionCode;
	}
	
	public static String getCurrentLocale(Context context) {
		// Reads the country part of the configuration's locale, not the language.
		return context.getResources().getConfiguration().locale
				.getCountry();
	}
}
