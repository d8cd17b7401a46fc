/*
 * Stand-in for the Sina Weibo SDK: IWeiboShareAPI, sharing through the Weibo app.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
    void registerApp();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    void sendRequest(Activity activity, BaseRequest request);

    void sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener);

    void handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
