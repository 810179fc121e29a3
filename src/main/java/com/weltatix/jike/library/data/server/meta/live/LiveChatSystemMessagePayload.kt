/*
 * Title and content carried by a LiveChatSystemMessage.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveChatSystemMessagePayload(val title: String, val content: String)
