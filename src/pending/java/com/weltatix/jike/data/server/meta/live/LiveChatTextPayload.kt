/*
 * Holds the text content of a live chat message payload.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveChatTextPayload(
    val content: String,
)
