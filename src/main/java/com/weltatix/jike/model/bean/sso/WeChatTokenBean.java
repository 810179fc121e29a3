/*
 * WeChat OAuth token response mapped from snake_case JSON keys. expiresIn is a boxed Integer, so
 * Gson leaves it null when the key is absent.
 */
package com.weltatix.jike.model.bean.sso;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.model.bean.base.JikeBean;

public class WeChatTokenBean extends JikeBean {
    public String scope;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openId;
    @SerializedName("expires_in")
    public Integer expiresIn;
}
