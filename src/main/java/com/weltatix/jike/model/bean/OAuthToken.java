/*
 * Holds a third-party login result: the issuing platform, the user's open id there, and the access
 * token.
 */
package com.weltatix.jike.model.bean;

public class OAuthToken {

    public String platform;
    public String openId;
    public String accessToken;

    public OAuthToken() {
    }

    public OAuthToken(String platform, String openId, String accessToken) {
        this.platform = platform;
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
