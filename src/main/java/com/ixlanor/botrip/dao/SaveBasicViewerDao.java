/*
 * Builds the form for saving a user's name, sex, birthday and phone, with fixed device and client
 * values and a sign entry.
 */
package com.ixlanor.botrip.dao;

import com.ixlanor.botrip.common.COMMON.UtilityCommon;

import java.util.HashMap;

/**
 * 保存用户基本资料（viewer/saveBasicViewer）的表单参数。
 */
public class SaveBasicViewerDao {

    public static HashMap<String, String> saveBisic(String name, String userId, String sex, String birthday, String mobile) {
        HashMap<String, String> post = new HashMap<String, String>();
        post.put("deviceType", "1");
        post.put("clientType", "2");
        post.put("id", userId);
        post.put("name", name);
        post.put("sex", sex);
        post.put("birthday", birthday);
        post.put("basePhone", mobile);
        // Computed from the seven entries already in the map, before the sign entry itself is
        // added.
        post.put("sign", UtilityCommon.createSecurityCode(post));
        return post;
    }
}
