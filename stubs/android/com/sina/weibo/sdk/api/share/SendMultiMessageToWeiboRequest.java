/*
 * Stand-in for the Sina Weibo SDK: SendMultiMessageToWeiboRequest, a share of a multi-object Weibo message.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
