/*
 * Decides whether a trackable item involves a username by calling markStoryRead on the item's
 * users. UgcMessage uses its one user, the two personal update types use their users list, and
 * Notification uses its action item's users.
 */
package app.story.publish

import app.user.markStoryRead
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.library.data.server.meta.type.personalupdate.SubscribeTopicPersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.UserFollowPersonalUpdate

object UserFilter {
    @JvmStatic
    fun isUserInvolved(item: TrackableItem, username: String): Boolean {
        // Any other item type yields false. Because any stops at the first true result, later
        // users are not called.
        return when (item) {
            is UgcMessage -> item.user.markStoryRead(username)
            is UserFollowPersonalUpdate -> item.users.any { it.markStoryRead(username) }
            is SubscribeTopicPersonalUpdate -> item.users.any { it.markStoryRead(username) }
            is Notification -> item.actionItem.users.any { it.markStoryRead(username) }
            else -> false
        }
    }
}
