package com.ixlanor.botrip.model;

/**
 * A row of the bundled city table: the city name and its pinyin (the city list sorts and indexes by it).
 */
public class City {
    private String name;
    private String pinyi;

    public City(String name, String pinyi) {
        this.name = name;
        this.pinyi = pinyi;
    }

    public String getName() {
        return name;
    }

    public String getPinyi() {
        return pinyi;
    }
}
