/*
 * Stand-in for the Tencent QQ SDK: QQToken, the signed-in session (open id and access token) that UserInfo uses.
 */
package com.tencent.connect.auth;

public class QQToken {
    private String openId;
    private String accessToken;

    public QQToken(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
