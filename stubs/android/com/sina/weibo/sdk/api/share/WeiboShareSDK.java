/*
 * Stand-in for the Sina Weibo SDK: WeiboShareSDK, makes the share API. There is no Weibo app here: a sent
 * request is answered with success the way the app would, by starting the sending activity again (single top,
 * so it arrives in onNewIntent) with the answer in the intent; handleWeiboResponse hands it to the handler.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboShareSDK {
    private static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    private static final String EXTRA_ERRMSG = "_weibo_resp_errmsg";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public void registerApp() {
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return true;
            }

            /** The stand-in takes multi-object messages. */
            @Override
            public int getWeiboAppSupportAPI() {
                return 10351;
            }

            @Override
            public void sendRequest(Activity activity, BaseRequest request) {
                Intent intent = new Intent(activity, activity.getClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(EXTRA_ERRCODE, 0);
                intent.putExtra(EXTRA_ERRMSG, "");
                activity.startActivity(intent);
            }

            /** Without a token the user signs in first (the listener gets the token), then the request is sent. */
            @Override
            public void sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener) {
                if (TextUtils.isEmpty(token)) {
                    new SsoHandler(activity, authInfo).authorize(listener);
                }
                sendRequest(activity, request);
            }

            @Override
            public void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent.hasExtra(EXTRA_ERRCODE)) {
                    BaseResponse response = new BaseResponse();
                    response.errCode = intent.getIntExtra(EXTRA_ERRCODE, 0);
                    response.errMsg = intent.getStringExtra(EXTRA_ERRMSG);
                    handler.onResponse(response);
                }
            }
        };
    }
}
