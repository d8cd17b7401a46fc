/*
 * Stand-in for the Sina Weibo SDK: WeiboException, the error passed to Weibo listeners (the stand-in never fails).
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
