package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

/**
 * web 发送的事件的 payload 对象
 */
@Keep
data class HybridTownUserProfilePayload(
    val username: String,
    val screenName: String
)
