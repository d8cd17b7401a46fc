/*
 * Stand-in for the Sina Weibo SDK: RequestListener, the answer to an open-API request (a JSON string).
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
