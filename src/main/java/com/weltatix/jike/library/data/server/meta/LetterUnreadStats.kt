package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep

/**
 * The inbox badge: how many letters are unread and the text shown beside it.
 */
@Keep
data class LetterUnreadStats(
    val unreadCount: Int = 0,
    val content: String = "",
)
