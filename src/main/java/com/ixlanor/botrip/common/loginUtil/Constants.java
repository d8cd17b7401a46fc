package com.ixlanor.botrip.common.loginUtil;

public class Constants {
    /** The QQ app id: setting botrip.qq.appid, read when this class is first used. */
    public static final String QQ_APP_ID = System.getProperty("botrip.qq.appid", "100000000");
}
