/*
 * Stand-in for the Baidu location SDK: BDLocation, one location fix (type, city, latitude, longitude).
 */
package com.baidu.location;

public class BDLocation {
    /**
     * The Baidu SDK codes these as 61 and 161, not 1 and 2.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;

    private int locType;
    private String city;
    private double latitude;
    private double longitude;

    public BDLocation(int locType, String city, double latitude, double longitude) {
        this.locType = locType;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
