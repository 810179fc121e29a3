/*
 * Sends the user from notifications to the matching screen. List screens open as fragments through
 * Navigator.openFragment, with the notification id passed in the arguments under "id" where a
 * screen needs one, and user pages open through JikeRouter. The class keeps no state, so each call
 * depends only on the given Context and arguments.
 */
package app.bootstrap2

import android.content.Context
import androidx.core.os.bundleOf
import app.account2.AccountService
import app.core.JikeRouter
import app.init.ServiceRegistry
import com.weltatix.jike.business.notification.ui.merged.MergedUserListFragment
import com.weltatix.jike.business.notification.ui.system.NotificationsSystemFragment
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.library.data.server.meta.user.User
import notification.mine.MyNotificationFragment
import notification2.MergedMentionsFragment
import route.Navigator

/**
 * Screens the notification list and its items open.
 */
class NotificationNavigator {

    fun openNotificationList(context: Context) {
        Navigator.openFragment(context, MyNotificationFragment::class.java)
    }

    fun openMergedMentions(context: Context, notificationId: String) {
        Navigator.openFragment(context, MergedMentionsFragment::class.java, bundleOf("id" to notificationId))
    }

    /** The users merged into a respect notification. */
    fun toMergedRespects(context: Context, notification: Notification) {
        // Same "id" key as openMergedMentions, but the id is taken from the notification object.
        Navigator.openFragment(context, MergedUserListFragment::class.java, bundleOf("id" to notification.id()))
    }

    fun openSystemNotifications(context: Context) {
        Navigator.openFragment(context, NotificationsSystemFragment::class.java)
    }

    fun openUserFromNotification(context: Context, user: User) {
        JikeRouter.openUserPersonal(context, user)
    }

    /** Follow notifications open the signed-in user's own profile. */
    fun openUserProfile(context: Context) {
        // The profile shown is AccountService's currentUser, so AccountService must be available
        // from ServiceRegistry when this runs.
        JikeRouter.openUserPersonal(context, ServiceRegistry.requireService(AccountService::class).currentUser)
    }

    /** Praise notifications open the feed of the user's topics. */
    fun openTopicFeed(context: Context) {
        JikeRouter.openMyTopics(context)
    }
}
