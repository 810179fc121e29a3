/*
 * Carries one platform's sign-on result: its open id, its access token and an untyped user-info
 * object.
 */
package com.weltatix.jike.business.sso.domain;

public class SsoTokenDto {

    public String platform;
    public String openId;
    public String accessToken;
    public Object userInfo;

    /**
     * Sets only the platform; openId, accessToken and userInfo stay null.
     */
    public SsoTokenDto(String platform) {
        this.platform = platform;
    }

    public SsoTokenDto(String platform, String openId,String accessToken) {
        this.platform = platform;
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
