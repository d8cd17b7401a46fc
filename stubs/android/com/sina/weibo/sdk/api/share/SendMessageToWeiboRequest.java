/*
 * Stand-in for the Sina Weibo SDK: SendMessageToWeiboRequest, a share of a single-object Weibo message.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;
}
