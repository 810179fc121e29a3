/*
 * Gson maps the JSON keys openid and access_token onto these Kotlin property names.
 */
package com.weltatix.jike.business.account.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WechatToken(
    @SerializedName("openid")
    val openId: String,
    @SerializedName("access_token")
    val accessToken: String
)
