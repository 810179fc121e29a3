/*
 * Maps a WeChat token response through Gson: annotated fields read snake_case keys, scope matches
 * by field name, and absent keys leave null or 0.
 */
package com.weltatix.jike.bu.sso.domain;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WeChatToken {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openId;
    public String scope;
    @SerializedName("unionid")
    public String unionId;
}
