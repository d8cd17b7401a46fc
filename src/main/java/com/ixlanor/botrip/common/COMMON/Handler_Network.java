/*
 * Answers connectivity questions from the active network that ConnectivityManager reports. Both
 * public checks go through one private lookup and treat having no active network as not connected.
 */
package com.ixlanor.botrip.common.COMMON;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Handler_Network {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接是否为 WIFI
     */
    public static boolean checkWifiNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected mobile-data or other non-WIFI network gives false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
