/*
 * Holds the text content carried by a user status chat entry.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveChatUserStatusPayload(
    val content: String,
)
