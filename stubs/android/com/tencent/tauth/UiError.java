/*
 * Stand-in for the Tencent QQ SDK: UiError, the error passed to IUiListener.onError (the stand-in never fails).
 */
package com.tencent.tauth;

public class UiError {
}
