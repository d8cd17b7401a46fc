/*
 * Stand-in for the Sina Weibo SDK: IWeiboHandler, the app's receiver of the Weibo app's answers.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
