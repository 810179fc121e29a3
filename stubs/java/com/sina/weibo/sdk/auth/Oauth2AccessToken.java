// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the token a finished sign-in hands back.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private final String accessToken;
    private final String uid;
    private final String refreshToken;

    public Oauth2AccessToken(String accessToken, String uid, String refreshToken) {
        this.accessToken = accessToken;
        this.uid = uid;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
