/*
 * Shows a subscribed topic as a list row with its avatar, a subtitle and a menu button that opens
 * an action menu to pin or unpin the topic and, when allowed, to leave it. Leaving first asks for
 * confirmation, then changes the subscription through the API, updates the local topic and posts
 * an event so other screens see the change.
 */
package com.weltatix.jike.business.main.ui.mytopics

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.b.a.b.RxView
import com.weltatix.jike.R
import com.weltatix.jike.event.TopicSubscriptionEvent
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder
import com.weltatix.jike.business.core.viewholder.topic.UnsubscribeConfirmDialog
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.global.bus.EventBus
import com.weltatix.jike.model.api.RxTopic
import com.weltatix.jike.model.api.RxTopicShortcut
import com.weltatix.jike.ui.image.AvatarLoader2
import com.weltatix.jike.view.widget.dialog.MultiStepDialog
import com.weltatix.jike.view.widget.multistep.MultiStepItem

open class MyTopicViewHolder(itemView: View, host: RecyclerHost<*>) : BaseTopicViewHolder(itemView, host) {
    @BindView
    lateinit var ivTopicSubscribeMore: ImageView
    @BindView
    lateinit var tvSubContent: TextView

    override fun onBind() {
        super.onBind()
        RxView.c(ivTopicSubscribeMore)
                .a { canHandleClick() }
                .b { showTopicMenu(ivTopicSubscribeMore, item) }
                .m()
    }

    override fun bindData(host: Topic?, data: Topic, position: Int) {
        super.bindData(host, data, position)
        AvatarLoader2(data).loadInto(ivTopicPic)
        // The subtitle falls back in order: a non-empty recentPost; otherwise the recently-updated
        // text with the last post time if that time is valid; otherwise the empty-history text. A
        // recentPost of "" counts as missing.
        tvSubContent.text = (data.recentPost?.takeIf { it.isNotEmpty() }) ?: if (data.lastMessagePostTime.isValid()) ResourceUtils.format(R.string.recently_update, data.lastMessagePostTime.prettyTimeStr()) else ResourceUtils.getString(R.string.empty_topic_history)
    }

    private fun showTopicMenu(anchor: View, topic: Topic) {

        // pin is true when the topic is not yet in shortcuts, so both the icon and the label
        // switch to the pin variant.
        val pin = topic.inShortcuts.not()
        MultiStepDialog(anchor)
                .addAction(MultiStepDialog.Action(MultiStepItem(if (pin) R.drawable.ic_pull_down_menu_stick else R.drawable.ic_pull_down_menu_unstick, if (pin) "置顶" else "取消置顶")) {
                    // toggles the topic's pinned state
                    RxTopicShortcut.toggle(topic).m()
                })
                .also {
                    // The leave action is added only for subscribed topics, and subclasses can
                    // hide it through canQuitTopic.
                    if (topic.isSubscribed && canQuitTopic()) {
                        it.addAction(MultiStepDialog.Action(MultiStepItem(R.drawable.ic_pull_down_menu_exit, "退出圈子")) { showQuitCircleDialog(topic) })
                    }
                }
                .show()
    }

    private fun showQuitCircleDialog(topic: Topic) {
        UnsubscribeConfirmDialog.show(itemView.context) {
            RxTopic.changeSubscribeStatus(topic, 0)
                    .b {
                        (topic).apply {
                            // The topic is updated locally to match status 0, and its subscriber
                            // count drops by one, for example from 10 to 9.
                            this.subscribedStatusRawValue = 0
                            setSubscribersCount(subscribersCount - 1L)
                        }
                        // The event is posted after the fields change, so listeners read the
                        // updated topic.
                        EventBus.post(TopicSubscriptionEvent(topic))
                        ToastUtil.show("已退出圈子")

                    }
                    .m()
        }
    }

    /**
     * Open hook that defaults to allowing the leave action.
     */
    open fun canQuitTopic(): Boolean = true
}
