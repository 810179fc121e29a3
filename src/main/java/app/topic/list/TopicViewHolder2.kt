package app.topic.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.api.ShortcutsApi
import app.api.TopicApi
import app.collections.FeedHost
import app.dialog.DialogUtil
import app.topic.TopicViewHolder as TopicRowHolder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import topic.image.TopicImageLoader

/**
 * A topic row of the user's topics (also used by search results): picture, name, the latest post
 * line and a "more" button whose menu joins the topic, or pins, unpins and leaves it.
 */
open class TopicViewHolder2(itemView: View, host: FeedHost<*>) : TopicRowHolder(itemView, host) {

    val subscribeMoreView: View = itemView.findViewById(R.id.iv_topic_subscribe_more)

    private val picView: ImageView? get() = itemView.findViewById(R.id.iv_topic_pic)

    private val subContentView: TextView? get() = itemView.findViewById(R.id.tv_sub_content)

    override val contentView: TextView?
        get() = itemView.findViewById(R.id.tv_topic_content)

    /**
     * Rows where the topic can't be managed from the list hide the "more" button.
     */
    protected open fun shouldShowSubscribeMore(): Boolean = true

    override fun onCreated() {
        super.onCreated()
        subscribeMoreView.setOnClickListener { item?.let { showTopicMenu(it) } }
    }

    override fun bindItem(oldItem: Topic?, newItem: Topic, position: Int) {
        super.bindItem(oldItem, newItem, position)
        subscribeMoreView.isVisible = shouldShowSubscribeMore()
        picView?.let { TopicImageLoader(newItem).load(it) }
        subContentView?.text = newItem.recentPost?.takeIf { it.isNotEmpty() } ?: newItem.intro()
    }

    private fun showTopicMenu(topic: Topic) {
        val context = itemView.context
        if (!topic.isSubscribed) {
            DialogUtil.showListItems(context, listOf("加入圈子"), "") { _, _ ->
                TopicApi.changeSubscriptionStatus(context, topic, 1).subscribe({}, {})
            }
            return
        }
        val pinText = if (topic.inShortcuts) "取消置顶" else "置顶"
        DialogUtil.showListItems(context, listOf(pinText, "退出圈子"), "") { _, which ->
            when (which) {
                0 -> ShortcutsApi.updateTopicShortcut(topic).subscribe()
                1 -> DialogUtil.showOkDialog(context, "确定退出圈子吗？", {
                    TopicApi.changeSubscriptionStatus(context, topic, 0).subscribe({}, {})
                }, null)
            }
        }
    }
}
