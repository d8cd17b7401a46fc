/*
 * Stand-in for the Sina Weibo SDK: SsoHandler, Weibo sign-in. There is no Weibo app or web sign-in here:
 * authorize answers a stand-in user's token to the listener on the main looper.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private static final String STANDIN_UID = "1000000001";
    private static final String STANDIN_TOKEN = "weibo-standin-access-token";
    private static final String STANDIN_EXPIRES_IN = "7776000";

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", STANDIN_UID);
        values.putString("access_token", STANDIN_TOKEN);
        values.putString("expires_in", STANDIN_EXPIRES_IN);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /**
     * authorize answers directly (no sign-in screen is started), so no result comes back through the activity.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
