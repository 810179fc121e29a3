/*
 * Shows a subscribed topic row with a popup menu for joining, leaving and pinning, plus a subtitle
 * built from the topic's recent post or last post time. initViews hands the current item from the
 * more icon to showTopicMenu, whose items call subscribeTopic or a PinTopicAction. A confirmed
 * subscribe request ends in updateSubscription, which edits the topic and posts a
 * TopicChangedEvent. Both bind paths, onItemChanged and onTopicBound, finish in updateSubContent.
 */
package com.weltatix.jike.bu.main.ui.mytopics

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.bu.core.viewholder.topic.BaseTopicViewHolder
import com.weltatix.jike.bu.core.viewholder.topic.subscribe.SubscribeController
import com.weltatix.jike.bu.core.viewholder.topic.subscribe.TopicActionHelper
import com.weltatix.jike.core.domain.ServerResponse
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.core.res.ResUtils
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.event.TopicChangedEvent
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.topic.ToppingTopic
import com.weltatix.jike.network.api.TopicPinApi
import com.weltatix.jike.network.api.TopicSubscribeApi
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.common.image.TopicPicLoader
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.view.widget.dialog.ActionPopup
import com.weltatix.jike.view.widget.multistep.PopupMenuItem

import io.belvinor.android.sdk.ktx.context.contextColor

open class MyTopicViewHolder(itemView: View, host: RecyclerHost<*>) : BaseTopicViewHolder(itemView, host) {

    @BindView(R.id.tv_sub_content)
    lateinit var tvSubContent: TextView
    @BindView(R.id.iv_topic_subscribe_more)
    lateinit var ivTopicSubscribeMore: ImageView

    override fun initViews() {
        super.initViews()
        RxUtils.map(f.g.a.c.a.b(ivTopicSubscribeMore)) { getItem() }
                .I { topic -> showTopicMenu(ivTopicSubscribeMore, topic) }
                .a()
    }

    /**
     * Subclasses can return false to hide the quit item for subscribed topics.
     */
    open fun canQuit() = true

    private fun showTopicMenu(view: View, topic: Topic) {
        val popup = ActionPopup(view)
        // An unsubscribed topic gets only the join item. A subscribed one gets a pin or unpin
        // item, chosen by inShortcuts, plus the quit item when canQuit allows it. Join and quit
        // both run subscribeTopic, which takes the new status from SubscribeController.
        if (!topic.isSubscribed) {
            popup.addItem(ActionPopup.Item(PopupMenuItem(R.drawable.ic_action_create, "加入圈子")) {
                subscribeTopic(topic)
            })
        } else {
            val isToTop = !topic.inShortcuts
            popup.addItem(ActionPopup.Item(PopupMenuItem(if (isToTop) R.drawable.ic_topic_menu_top else R.drawable.ic_topic_menu_no_top, if (isToTop) "置顶" else "取消置顶"), PinTopicAction(topic, isToTop)))
            if (canQuit()) popup.addItem(ActionPopup.Item(PopupMenuItem(R.drawable.ic_action_exit, "退出圈子")) {
                subscribeTopic(topic)
            })
        }
        popup.show()
    }

    private fun subscribeTopic(topic: Topic) {
        // The status is read once and used for the confirm step, the request and the local update,
        // so all three agree.
        val subscribedStatus = SubscribeController.status(topic)
        TopicActionHelper.confirmAndRun(itemView.context, subscribedStatus) {
            TopicSubscribeApi.subscribe(itemView.context, topic, subscribedStatus)
                    .I { updateSubscription(it, subscribedStatus, topic) }
                    .a()
        }
    }

    override fun onItemChanged(topic: Topic?, newItem: Topic, position: Int) {
        super.onItemChanged(topic, newItem, position)
        TopicPicLoader(newItem).loadInto(ivTopicPic)
        updateSubContent(newItem)
    }

    /**
     * A pinned ToppingTopic has its unread count zeroed on bind, and countUnread false keeps the
     * unread prefix off this render.
     */
    override fun onTopicBound(topic: Topic) {
        (topic as? ToppingTopic)?.apply {
            unreadCount = 0
        }
        updateSubContent(topic, false)
    }

    private fun updateSubContent(topic: Topic, countUnread: Boolean = true) {
        // A non-empty recent post wins, then a formatted last post time. If neither exists,
        // content stays null and the no_pin_post string is shown at the end.
        val content: CharSequence? = null
                ?: (topic.recentPost?.takeIf { it.length > 0 })
                ?: topic.lastMessagePostTime.takeIf { it.isDefined }?.prettyTimeStr()?.run { ResUtils.formatString(R.string.format_me_topic_last_message_post_time, this) }// 没有最新关注的时候，就显示最新动态时间

        // The prefix appears only when counting is on, the topic is a ToppingTopic in shortcuts
        // and its unread count is above zero. Counts over 99 show as 99+, so 150 gives 99+ and 7
        // gives 7.
        val preContent = (topic as? ToppingTopic).takeIf { countUnread && it?.inShortcuts == true }
                ?.unreadCount?.takeIf { it > 0 }
                ?.run { "[${if (this > 99) "99+" else this.toString()}条更新] " }

        // Only the prefix, from 0 to its length, gets the theme color. A prefix with no content is
        // dropped, and content alone is shown unstyled.
        val sub = if (preContent != null && content != null) {
            val colorSpan = SpannableStringBuilder(preContent + content).apply {
                setSpan(ForegroundColorSpan(tvSubContent.context.contextColor(R.color.theme_color)), 0, preContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            colorSpan
        } else content
        tvSubContent.text = sub ?: ResUtils.string(R.string.no_pin_post)
    }

    /**
     * Holds the topic and direction from when the menu was built. isToTop only picks the toast
     * text, since togglePin gets just the topic.
     */
    private class PinTopicAction(private val topic: Topic, private val isToTop: Boolean) : () -> Unit {
        override fun invoke() = pinTopic()

        private fun pinTopic() {
            TopicPinApi.togglePin(topic)
                    .I { showPinToast(isToTop) }
                    .a()
        }

        private fun showPinToast(isToTop: Boolean) {
            ToastUtils.show(if (isToTop) "已置顶" else "已取消置顶")
        }
    }

    companion object {

        /**
         * A non-zero subscribedStatus counts as joined: the subscriber count rises by one, and
         * otherwise it falls by one. The topic is changed in place before the event is posted.
         */
        private fun updateSubscription(response: ServerResponse, subscribedStatus: Int, topic: Topic) {
            val subed = subscribedStatus != 0
            topic.apply {
                this.subscribedStatusRawValue = subscribedStatus
                setSubscribersCount(subscribersCount + if (subed) 1 else -1)
            }
            GlobalEventBus.post(TopicChangedEvent(topic))
            ToastUtils.show("已${if (subed) "加入" else "退出"}圈子")
        }
    }

}
