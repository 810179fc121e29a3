/*
 * Shows the notification list, picking a layout and holder for each notification from its action
 * type and keeping rows in step with bus events. The init block passes a table of action types to
 * registerNotificationTypes, where each type's position in the table becomes the index the
 * resolver returns. Types not in the table fall back to the first, empty-string entry and its
 * blank holder. While attached to a RecyclerView the adapter is subscribed on BusManager, and its
 * two handlers update only the rows that match an event.
 */
package notification.mine

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadMoreAdapter
import app.common.BusManager
import app.notification.holder.ActionNotificationViewHolder
import app.notification.holder.AvatarGreetHolder
import app.notification.holder.FollowNotificationHolder
import app.notification.holder.FollowNotificationViewHolder
import app.notification.holder.ForwardNotificationHolder
import app.notification.holder.GeneralResponseHolder
import app.notification.holder.LikeNotificationHolder
import app.notification.holder.MentionNotificationHolder
import app.notification.holder.MergedRespectNotificationHolder
import app.notification.holder.MergedUsersNotificationHolder
import app.notification.holder.RespectNotificationViewHolder
import app.notify.NotificationInfo
import app.user2.UserWithSender
import app.util.ViewUtils
import org.greenrobot.eventbus.Subscribe
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.Notification

class NotificationAdapter : BaseLoadMoreAdapter<NotificationViewHolder, Notification>(NotificationViewHolder::class.java) {

    init {
        registerNotificationTypes {
            // Must stay the first entry: the resolver maps any unlisted action type to index 0, so
            // this stub is what unknown notifications get.
            addType("", R.layout.layout_stub, ::NotificationViewHolder)

            // 动态回复型
            val responseType = R.layout.list_item_notification_general_response
            addType("COMMENT", responseType, ::ActionNotificationViewHolder)
            addType("COMMENT_AND_REPOST", responseType, ::ActionNotificationViewHolder)
            addType("REPOST", responseType, ::ForwardNotificationHolder)

            // 动态喜欢型
            val behaviorType = R.layout.list_item_notification_general_behavior
            addType("LIKE", behaviorType, ::LikeNotificationHolder)
            addType("AVATAR_GREET", behaviorType, ::AvatarGreetHolder)
            addType("SNOWBALL", behaviorType, ::AvatarGreetHolder)

            // 关注
            // 关注可能是：
            // 1. 单独的一条提醒
            // 2. 合并的多条关注
            addType("FOLLOW", R.layout.list_item_notification_user_follow, ::FollowNotificationHolder)

            addType("MERGED_FOLLOW", R.layout.list_item_notification_merged_user_follow, ::FollowNotificationViewHolder)

            // 提及
            addType("MENTION", responseType, ::ActionNotificationViewHolder)
            addType("MERGED_MENTION", behaviorType, ::MentionNotificationHolder)

            // 点赞用户的动态
            addType("USER_RESPECT", responseType, ::RespectNotificationViewHolder)
            addType("MERGED_USER_RESPECT", behaviorType, ::MergedRespectNotificationHolder)

            // 节点内的合并行为通知
            addType("GENERAL_BEHAVIOR", behaviorType, ::MergedUsersNotificationHolder)

            // 节点内的合并互动通知
            addType("GENERAL_RESPONSE", responseType, ::GeneralResponseHolder)

        }
    }

    override fun isAutoLoadEnabled() = true

    override fun createItemViewHolder(parent: ViewGroup): NotificationViewHolder {
        // Stub row inflated from the same stub layout, with this adapter as host; its holder binds
        // nothing.
        return NotificationViewHolder(ViewUtils.inflateViewFromRoot(R.layout.layout_stub, parent), this)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Paired with the unregister on detach, so the handlers get events only while the adapter
        // is attached.
        BusManager.register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        BusManager.unregisterFromActivity(this)
    }

    @Subscribe
    fun onEvent(event: NotificationInfo) {
        // The predicate writes the new silent flag onto the matching item before it reports the
        // match, so the row is refreshed from data already changed.
        notifyMatchedItems({ item ->
            if (item.id() == event.notificationId) {
                // 静音
                item.stopped = event.silent
                true
            } else {
                false
            }
        }, false)
    }

    /**
     * Matches only single FOLLOW notifications whose first listed user is the event's user;
     * MERGED_FOLLOW rows are left as they are.
     */
    @Subscribe
    fun onEvent(event: UserWithSender) {
        // 关注
        notifyMatchedItems({ item -> "FOLLOW" == item.actionItem.type() && event.user == item.actionItem.users[0] }, true)
    }
}
