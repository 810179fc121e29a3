/*
 * Holds the latest unread id and the unread count, both non-null.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep

@Keep
data class TownFloatUnreadResponse(val latestUnreadId: String, val unreadCount: Int)
