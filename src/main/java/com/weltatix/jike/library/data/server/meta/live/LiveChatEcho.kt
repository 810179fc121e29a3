/*
 * Pairs a distinctId with a localMessageId, held optionally by LiveChat.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveChatEcho(val distinctId: String, val localMessageId: String)
