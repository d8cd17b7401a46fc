/*
 * Stand-in for the Sina Weibo SDK: MusicObject, a piece of music (links, duration, default text) in a Weibo message.
 */
package com.sina.weibo.sdk.api;

public class MusicObject extends BaseMediaObject {
    public String dataUrl;
    public String dataHdUrl;
    public int duration;
    public String defaultText;
}
