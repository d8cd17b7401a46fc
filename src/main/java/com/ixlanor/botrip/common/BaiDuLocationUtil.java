/*
 * Requests one device location through the Baidu LocationClient as soon as an instance is built,
 * then publishes it in public fields, string entries in BoApplication.cache and a setCity
 * callback. The constructor sets up MyLocationListener and the options before starting the client.
 * On a GPS or network fix, onReceiveLocation fills the fields and the cache, posts to the handler
 * and stops the client. The handler then hands cityname to the listener. Any other result writes
 * fixed fallback values to the cache only.
 */
package com.ixlanor.botrip.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiDuLocationUtil {

    private LocationClient mLocationClient = null;
    private BDLocationListener myListener = null;
    private Context context;
    /**
     * Written only on a successful fix; until then they stay 0.0 and null, and a failed fix leaves
     * them untouched.
     */
    public double longtitude;
    public double latitude;
    public String cityname;


    /**
     * Read when the handler processes its message, not when the fix arrives; if it is still null
     * then, the callback is skipped.
     */
    private BaiDuLocationUtilListener baiDuLocationUtilListener;

    /**
     * 首先实例化类本身，创建后立即开始定位
     *
     * @param context 传入上下文context
     */
    public BaiDuLocationUtil(Context context) {
        this.context = context;
        // init location
        myListener = new MyLocationListener();
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        // Starting last means the listener and options are already in place for the request that
        // start() triggers.
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 0;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * A Handler built without a Looper argument binds to the thread that constructs this object,
     * so setCity runs on that thread's loop instead of inside the SDK callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (baiDuLocationUtilListener != null) {
                baiDuLocationUtilListener.setCity(cityname);
            }
        }
    };

    /**
     * 实现定位回调监听
     */
    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Only these two location types count as a fix; every other type goes to the fallback
            // branch.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                //当定位成功的时候
                Log.e("BaiDuLocationUtil定位-", "Longitude:" + location.getLongitude() + ",Latitude:" + location.getLatitude());
                longtitude = location.getLongitude();
                latitude = location.getLatitude();
                // getCity() can return null; the field keeps that null, so the listener may
                // receive null even though the cache gets an empty string.
                cityname = location.getCity();

                // Values are stored as strings. A null city is stored as an empty string.
                BoApplication.cache.put("cityname", location.getCity() != null ? location.getCity() : "");

                BoApplication.cache.put("longtitude", "" + location.getLongitude());

                BoApplication.cache.put("latitude", "" + location.getLatitude());

                // handleMessage ignores the message code, so the 0 carries no meaning; any message
                // triggers setCity.
                handler.sendEmptyMessage(0);
                //只定位一次，成功后停止定位
                mLocationClient.stop();
            } else {
                //定位失败时采用默认地区
                Log.e("获取定位失败11", "将采用默认地区经纬度longtitude = 116.403968,latitude = 39.915118,cityname = \"北京\"");
                // The fallback does not stop the client and does not call the listener.
                BoApplication.cache.put("cityname", "北京");
                BoApplication.cache.put("longtitude", "116.403968");
                BoApplication.cache.put("latitude", "39.915118");
            }

        }
    }

    /**
     * 停止定位
     */
    public void stopBaiDuLocationUtil() {
        if (mLocationClient != null)
            mLocationClient.stop();
    }

    /**
     * Set this before the creating thread returns to its message loop, so the posted message finds
     * the listener.
     */
    public void setBaiDuLocationUtilListener(BaiDuLocationUtilListener baiDuLocationUtilListener) {
        this.baiDuLocationUtilListener = baiDuLocationUtilListener;
    }

    public interface BaiDuLocationUtilListener {
        /**
         * @param city 城市名
         */
        public void setCity(String city);
    }

}
