/*
 * Gson-mapped token reply whose access_token and openid keys fill the two fields.
 */
package com.weltatix.jike.business.sso.domain;

import com.google.gson.annotations.SerializedName;

public class WeChatTokenDto {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("openid")
    public String openId;
}
