/*
 * Holder that ties an OAuth access token and open id to the platform that issued them. The
 * no-argument constructor leaves all three fields null.
 */
package com.weltatix.jike.model.bean.sso;

import com.weltatix.jike.model.bean.base.JikeBean;

public class OAuthTokenBean extends JikeBean {
    public String openId;
    public String accessToken;
    public String platform;

    public OAuthTokenBean() {
    }

    public OAuthTokenBean(String platform, String openId, String accessToken) {
        this.platform = platform;
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
