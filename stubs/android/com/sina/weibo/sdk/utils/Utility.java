/*
 * Stand-in for the Sina Weibo SDK: Utility, the helper that gives each shared object its id.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
