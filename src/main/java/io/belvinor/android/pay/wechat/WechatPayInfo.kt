/*
 * Carries the signed fields that WechatPay copies into a PayReq; the backticks allow a field named
 * package.
 */
package io.belvinor.android.pay.wechat

import androidx.annotation.Keep

@Keep
data class WechatPayInfo(
    val sign: String,
    val timestamp: String,
    val partnerid: String,
    val `package`: String,
    val appid: String,
    val noncestr: String,
    val prepayid: String
)
