/*
 * Binds one topic row on top of SubscribeTopicViewHolder: the picture, the intro and a badge for
 * topics published today. It also sets up the subscribe counter. Views come from a lazily made
 * binding on itemView.
 */
package app.home

import android.view.View
import android.widget.ImageView
import app.topic.SubscribeTopicViewHolder
import app.util.ViewBinder
import app.util.DateUtils
import app.collections.FeedHost
import app.delegate.unsafeLazy
import app.subscribe.SubscribeCounter
import app.subscribe.TopicSubscribeTextAdapter
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.widget.view.TopicSubscribeTextView
import topic.image.TopicImageLoader
import ui.binding.GradualLayoutBinding

@Suppress("LeakingThis")
class TopicHolder(itemView: View, host: FeedHost<*>) : SubscribeTopicViewHolder(itemView, host) {

    /**
     * Bound on first use, so overridden view getters work even if the base class reads them during
     * construction.
     */
    private val binding by unsafeLazy { ViewBinder.bind(GradualLayoutBinding::class.java, itemView) }
    private val topicBadgeLayout: View get() = binding.layTopicBadge
    private val topicIntroView get() = binding.tvTopicIntro
    private val subscribersView get() = binding.tvTopicSubscribers
    override val contentView get() = binding.tvTopicContent
    override val subscribeTextView: TopicSubscribeTextView get() = binding.tvTopicSubscribe
    protected val topicPicView: ImageView get() = binding.ivTopicPic

    override fun bindItem(item: Topic?, newItem: Topic, i: Int) {
        super.bindItem(item, newItem, i)
        // Runs after the base bind, so the picture and intro always follow newItem.
        TopicImageLoader(newItem).load(topicPicView)
        topicIntroView.text = newItem.intro()
        // The badge is only shown for topics published today
        topicBadgeLayout.visibility = if (DateUtils.isToday(newItem.topicPublishDate.millis)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    override fun createSubscribeHelper(): SubscribeCounter? {
        return SubscribeCounter(TopicSubscribeTextAdapter(subscribeTextView)).apply {
            // The subscribers view is set as the counter's popTextView.
            popTextView = subscribersView
        }
    }
}
