/*
 * Stand-in for the Sina Weibo SDK: UsersAPI, the Weibo user open API. show answers the stand-in user
 * (id, name, avatar on the botrip.server host) as JSON, to the listener on the main looper.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {
    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void show(long uid, final RequestListener listener) {
        final JSONObject json = new JSONObject();
        try {
            json.put("id", String.valueOf(uid));
            json.put("name", "微博用户");
            json.put("profile_image_url", System.getProperty("botrip.server", "http://127.0.0.1:7001") + "/logo.png");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(json.toString());
            }
        });
    }
}
