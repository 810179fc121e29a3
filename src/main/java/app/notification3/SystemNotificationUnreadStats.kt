package app.notification3

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse

/**
 * Unread system notifications: how many, and the text of the latest one shown in the list header.
 */
@Keep
data class SystemNotificationUnreadStats(
    val unreadCount: Int = 0,
    val content: String = "",
)

@Keep
class SystemNotificationUnreadStatsResponse : SingleResponse<SystemNotificationUnreadStats>()
