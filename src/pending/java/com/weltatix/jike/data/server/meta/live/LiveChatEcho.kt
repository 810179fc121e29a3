/*
 * Pairs a distinct id with a local message id for one chat message.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveChatEcho(val distinctId: String, val localMessageId: String)
