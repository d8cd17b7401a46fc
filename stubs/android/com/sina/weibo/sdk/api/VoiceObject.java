/*
 * Stand-in for the Sina Weibo SDK: VoiceObject, a voice recording (links, duration, default text) in a Weibo message.
 */
package com.sina.weibo.sdk.api;

public class VoiceObject extends BaseMediaObject {
    public String dataUrl;
    public String dataHdUrl;
    public int duration;
    public String defaultText;
}
