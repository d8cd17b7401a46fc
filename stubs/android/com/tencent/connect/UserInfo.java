/*
 * Stand-in for the Tencent QQ SDK: UserInfo, the signed-in QQ user's profile. It answers the stand-in QQ user
 * (nickname, avatar on the botrip.server host) to the listener on the main looper.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject json = new JSONObject();
        try {
            json.put("nickname", "QQ用户");
            json.put("figureurl_qq_2", System.getProperty("botrip.server", "http://127.0.0.1:7001") + "/logo.png");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(json);
            }
        });
    }
}
