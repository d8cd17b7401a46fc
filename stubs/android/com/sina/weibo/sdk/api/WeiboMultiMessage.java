/*
 * Stand-in for the Sina Weibo SDK: WeiboMultiMessage, a Weibo message with text, picture and one media object.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
