/*
 * Holds an announcement's title and content text.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveChatAnnouncement(val title: String, val content: String)
