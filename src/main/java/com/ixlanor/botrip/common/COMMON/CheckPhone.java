package com.ixlanor.botrip.common.COMMON;

import java.util.regex.Pattern;

public class CheckPhone {
    private static final Pattern MOBILE =
            Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9])|(17[0,5-9]))\\d{8}$");

    /**
     * 11 digits: 13x, 15x except 154, 17x or 18x followed by 0 or 5-9, then 8 digits.
     */
    public static boolean isMobileNO(String mobiles) {
        return MOBILE.matcher(mobiles).matches();
    }
}
