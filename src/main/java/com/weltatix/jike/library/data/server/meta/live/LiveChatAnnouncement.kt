/*
 * Kept data holder pairing an announcement title with its content.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveChatAnnouncement(val title: String, val content: String)
