/*
 * Stand-in for the Baidu location SDK: LocationClient. There is no positioning here: start() answers the
 * registered listeners, on the main looper, with the fix of the setting botrip.location ("city,latitude,longitude").
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private LocationClientOption option;
    private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable answer = new Runnable() {
        @Override
        public void run() {
            String[] parts = System.getProperty("botrip.location", "杭州市,30.2741,120.1551").split(",");
            BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation, parts[0].trim(),
                    Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[2].trim()));
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * This stub answers once per call with the fix from botrip.location and ignores the option;
     * the Baidu SDK locates for real and repeats at the option's scan span.
     */
    public void start() {
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    public void stop() {
        handler.removeCallbacks(answer);
    }
}
