/*
 * Tells whether the GPS location provider is enabled in the device settings, whether or not it
 * currently has a fix.
 */
package com.ixlanor.botrip.common;

import android.content.Context;
import android.location.LocationManager;

public class GpsStatus {

    /**
     * 判断 GPS 是否开启
     */
    public static boolean gpsIsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
