/*
 * Stand-in for the Sina Weibo SDK: WebpageObject, a web page (title, description, link, thumbnail) in a Weibo message.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
