/*
 * Stand-in for the Sina Weibo SDK: WeiboMessage, a Weibo message with one object.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
