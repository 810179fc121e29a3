/*
 * Friend-feed holder for users who joined topics. It shows up to two topic rows as refer views,
 * plus a view-all label when topicIds has more entries than rows shown, and the label opens the
 * full topic list. A row tap opens the topic detail when exactly one topic is present, or the
 * topic list when there are several ids. The author suffix is a fixed joined-topic text, and the
 * username list title is labelText.
 */
package app.personalupdate

import com.weltatix.jike.R

import android.view.View
import android.view.ViewGroup
import app.collections.FeedHost
import app.core.JikeRouter
import app.image2.ImageLoader
import app.util.ViewBinder
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.library.data.server.meta.type.personalupdate.SubscribeTopicPersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User
import ui.binding.ListItemTopicBinding

/**
 * 用户全部已加入的圈子
 * */
class SubscribeTopicViewHolder(itemView: View, host: FeedHost<*>) : PersonalUpdateReferHolder<SubscribeTopicPersonalUpdate>(itemView, host) {

    companion object

    /**
     * Does nothing when no item is bound, and otherwise opens the list built from all topicIds,
     * not just the topics shown.
     */
    private val onAllClick: () -> Unit = {
        item?.let {
            //跳转到全部圈子
            JikeRouter.openTopicList(itemContext, "全部圈子", it.topicIds)
        }
    }

    private val labelText = "加入的即友"

    override val title: String
        get() = labelText

    override fun getUsernames(item: SubscribeTopicPersonalUpdate): List<String> = item.usernames

    override fun getUsers(item: SubscribeTopicPersonalUpdate): List<User> = item.users

    /**
     * position ranges from 0 to referCount-1, and referCount never exceeds topics.size, so the
     * index stays in range. Each inflated row opens its own topic's detail when tapped.
     */
    override fun createReferView(parent: ViewGroup, item: SubscribeTopicPersonalUpdate, position: Int): View {
        val topic = item.topics[position]

        val topicBinding = ViewBinder.inflate(ListItemTopicBinding::class.java, parent.context, parent)

        ImageLoader.forView(topicBinding.ivTopic)
                .load(topic.preferThumbnailUrl())
                .placeholder(R.color.image_placeholder)
                .into(topicBinding.ivTopic)
        topicBinding.nameText.text = topic.content

        return topicBinding.root.apply {
            clicks().subscribe {
                JikeRouter.openTopicDetail(itemContext, topic)
            }
        }
    }

    /**
     * Capped at two rows, so 5 topics give 2 rows and 1 topic gives 1. The value is 0 when no item
     * is bound.
     */
    override val referCount: Int
        get() = item?.let { it.topics.size.coerceAtMost(2) } ?: 0

    override val onReferClick: () -> Unit
        get() = onAllClick

    /**
     * Compares topicIds.size, not topics.size, with the rows shown. For example, 7 ids with 2 rows
     * give "查看全部7个", while 2 ids with 2 rows give null and no label is added.
     */
    override val referText: String?
        get() {
            return item?.let {
                val total = it.topicIds.size
                total.takeIf { it > referCount }?.let {
                    "查看全部$total" + "个"
                }
            }
        }

    /**
     * With exactly one id and one topic it opens that topic, and with more than one id it opens
     * the list. Any other case, such as no ids or one id with a different topic count, does
     * nothing.
     */
    override fun onItemClick(item: SubscribeTopicPersonalUpdate) {
        val topics = item.topics
        val topicIds = item.topicIds
        if (topicIds.size == 1 && topics.size == 1) {
            JikeRouter.openTopicDetail(itemView.context, topics.first())
        } else if (topicIds.size > 1) {
            JikeRouter.openTopicList(itemView.context, "全部圈子", topicIds)
        }
    }

    override fun getExtraText(item: SubscribeTopicPersonalUpdate): String {
        return "加入了圈子"
    }
}
