/*
 * Renders one subscribed-topic row: the avatar, a last-update line and a bell icon that reflects
 * subscribedStatusRawValue. Clicking the bell toggles the status between 2 and 1. The more icon
 * opens a one-item popup menu whose entry leads to a confirmation dialog that sets the status to
 * 0. After each RxTopic.setSubscribeStatus call, the follow-up block writes the new status into
 * the Topic and posts a TopicUpdateEvent on the bus.
 */
package com.weltatix.jike.business.main.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.b.a.b.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder
import com.weltatix.jike.business.core.viewholder.topic.action.showUnsubscribeConfirm
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.widget.RgPopupMenu
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.event.TopicUpdateEvent
import com.weltatix.jike.global.bus.RgEventBus
import com.weltatix.jike.model.api.RxTopic
import com.weltatix.jike.ui.image.AvatarLoader2

class MyTopicViewHolder(itemView: View, host: RecyclerHost<*>) : BaseTopicViewHolder(itemView, host) {

    @BindView
    lateinit var ivTopicPush: ImageView

    @BindView
    lateinit var ivTopicSubscribeMore: ImageView

    @BindView
    lateinit var tvTopicRecentUpdate: TextView

    /**
     * Both click handlers pass the topic bound at the time of the click, not the one from when
     * onBind ran.
     */
    public override fun onBind() {
        super.onBind()
        RxView.c(ivTopicPush)
            .a { hasItem() }
            .b {
                toggleSubscription(
                    item)
            }
            .m()
        // opens the menu for cancelling the subscription
        RxView.c(ivTopicSubscribeMore)
            .a { hasItem() }
            .b {
                showSubscribeMenu(
                    ivTopicSubscribeMore,
                    item)
            }
            .m()
    }

    override fun bindData(oldTopic: Topic?, topic: Topic, position: Int) {
        super.bindData(oldTopic, topic, position)

        AvatarLoader2(topic)
            .load(ivTopicPic)
        // A topic with a last post time shows recently_update filled with its prettyTimeStr(). A
        // topic without one shows empty_topic_history.
        val text = if (topic.lastMessagePostTime.hasValue()) {
            ResourceUtils.formatString(R.string.recently_update, topic.lastMessagePostTime.prettyTimeStr())
        } else {
            ResourceUtils.getString(R.string.empty_topic_history)
        }
        tvTopicRecentUpdate.text = text
        // Only status 2 shows the notification-on icon. Statuses 0 and 1 both show it off.
        ivTopicPush.setImageResource(
            if (topic.subscribedStatusRawValue == 2) R.drawable.ic_common_notification_on
            else R.drawable.ic_common_notification_off)

    }

    private fun showSubscribeMenu(view: View, topic: Topic) {
        val popupMenu = RgPopupMenu.createPopupMenu(view)
        popupMenu.a()
            .add(R.string.subscription_menu_cancel_sub)
            .setShowAsActionFlags(0)
            .setOnMenuItemClickListener {
                showUnsubscribeDialog(
                    topic)
                true
            }
        RgPopupMenu.show(view.context, popupMenu)
    }

    private fun toggleSubscription(topic: Topic) {
        // Example: status 2 maps to 1, and any other value (0 or 1) maps to 2. The Topic keeps its
        // old status until the follow-up block writes target.
        val target = if (topic.subscribedStatusRawValue == 2) {
            1
        } else {
            2
        }
        RxTopic.setSubscribeStatus(topic, target)
            .b {
                topic.subscribedStatusRawValue = target
                RgEventBus.post(TopicUpdateEvent(topic))
            }
            .m()
    }

    private fun showUnsubscribeDialog(topic: Topic) {
        val context = itemView.context
        context.showUnsubscribeConfirm {
            // Status 0 unsubscribes. The follow-up block also lowers the topic's subscriber count
            // by one before broadcasting the update.
            RxTopic.setSubscribeStatus(
                topic,
                0)
                .b {
                    topic.subscribedStatusRawValue = 0
                    topic.setSubscribersCount(topic.subscribersCount - 1L)
                    RgEventBus.post(TopicUpdateEvent(topic))
                }
                .m()
        }
    }
}
