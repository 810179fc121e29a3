/*
 * Holds the text content of a LiveChatText message.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveChatTextPayload(val content: String)
