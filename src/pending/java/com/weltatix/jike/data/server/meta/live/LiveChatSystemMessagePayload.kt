/*
 * Holds a system message's title and content text.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveChatSystemMessagePayload(val title: String, val content: String)
