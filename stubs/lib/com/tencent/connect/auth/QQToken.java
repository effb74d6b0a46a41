// Stand-in for the QQ SDK's QQToken: the open id and access token of a QQ sign-in.
package com.tencent.connect.auth;

public class QQToken {

    private final String openId;
    private final String accessToken;

    /**
     * Takes the open id and token; the QQ SDK's QQToken takes the app id and gets these through
     * setters.
     */
    public QQToken(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
