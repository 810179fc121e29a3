/*
 * Holds an unread notification count and a pop-up flag, with a shared all-default empty instance.
 */
package com.weltatix.jike.library.data.server.meta.type.notification

import androidx.annotation.Keep

@Keep
data class NotificationUnreadStats(
    val unreadCount: Int = 0,
    val withPopUp: Boolean = false
) {
    companion object {
        val empty = NotificationUnreadStats()
    }
}
