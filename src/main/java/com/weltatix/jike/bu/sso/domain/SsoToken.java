/*
 * Holds a third-party sign-in result keyed by platform; text() maps that platform to the display
 * label shown for it.
 */
package com.weltatix.jike.bu.sso.domain;

import androidx.annotation.Keep;

@Keep
public class SsoToken {

    public String platform;
    public String openId;
    public String accessToken;
    public Object userInfo;

    public SsoToken(String platform, String openId, String accessToken) {
        this.platform = platform;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    /**
     * Leaves openId and accessToken null, so only the platform is available from a token built
     * this way.
     */
    public SsoToken(String platform) {
        this.platform = platform;
    }

    public String text() {
        // Only wechat, qq and weibo have labels; any other value throws IllegalStateException, and
        // a null platform fails the switch with NullPointerException.
        switch (platform) {
            case "wechat":
                return "微信";
            case "qq":
                return "QQ";
            case "weibo":
                return "微博";
        }
        throw new IllegalStateException("text only support for third party");
    }

}
