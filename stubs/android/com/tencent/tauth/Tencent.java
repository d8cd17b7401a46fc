/*
 * Stand-in for the Tencent QQ SDK: Tencent, QQ login and share. There is no QQ app here: login answers a
 * stand-in QQ user's session and shareToQQ / shareToQzone answer success, to the listener on the main looper.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final String STANDIN_OPENID = "QQSTANDIN00000000000000000000001";
    private static final String STANDIN_TOKEN = "qq-standin-access-token";
    private static final String STANDIN_EXPIRES_IN = "7776000";

    private String accessToken;
    private String openId;
    private long expiresAt;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("openid", STANDIN_OPENID);
            json.put("access_token", STANDIN_TOKEN);
            json.put("expires_in", STANDIN_EXPIRES_IN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        answer(listener, json);
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public QQToken getQQToken() {
        return new QQToken(openId, accessToken);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, shareDone());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, shareDone());
    }

    /**
     * The stand-in answers every call directly, so no result comes back through the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static JSONObject shareDone() {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Answers on the main looper, as the QQ app's reply would arrive.
     */
    private static void answer(final IUiListener listener, final Object response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
