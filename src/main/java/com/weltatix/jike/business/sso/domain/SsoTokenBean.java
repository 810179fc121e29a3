/*
 * Holds a platform name, open id and access token as public fields on a type annotated with
 * JsonType.
 */
package com.weltatix.jike.business.sso.domain;

import com.weltatix.jike.data.JsonType;

@JsonType
public class SsoTokenBean {
    public String platform;
    public String openId;
    public String accessToken;

    public SsoTokenBean(String platform, String openId, String accessToken) {
        this.platform = platform;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    /**
     * No-argument constructor; it leaves all three fields null.
     */
    public SsoTokenBean() {
    }
}
