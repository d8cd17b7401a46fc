/*
 * Stand-in for the Sina Weibo SDK: VideoObject, a video (links, duration, default text) in a Weibo message.
 */
package com.sina.weibo.sdk.api;

public class VideoObject extends BaseMediaObject {
    public String dataUrl;
    public String dataHdUrl;
    public int duration;
    public String defaultText;
}
