/*
 * A topic row for the discover list. It extends TopicViewHolder with a subscriber count, an intro
 * line and a recency badge. createSubscribeHelper ties the subscribe button and the subscriber
 * count to one helper. bindTopic runs the base binding first, then loads the picture, sets the
 * intro and toggles the badge.
 */
package com.weltatix.jike.bu.main.ui

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.core.viewholder.topic.TopicViewHolder
import com.weltatix.jike.bu.core.viewholder.topic.subscribe.SubscribeHelper
import com.weltatix.jike.bu.core.viewholder.topic.subscribe.SubscribeViewWrapper
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.DateFormatter
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.image.loader.TopicPicLoader
import com.weltatix.jike.widget.view.poptext.PopTextView

class DiscoverTopicViewHolder(itemView: View, host: RecyclerHost<*>) : TopicViewHolder(itemView, host) {
    @BindView(R.id.tv_topic_subscribers)
    lateinit var tvTopicSubscribers: PopTextView

    @BindView(R.id.tv_topic_intro)
    lateinit var tvTopicIntro: TextView

    @BindView(R.id.lay_topic_badge)
    lateinit var layTopicBadge: View

    /**
     * The subscribers view is attached to the same helper that wraps tvTopicSubscribe, so both
     * views are driven by one helper instance.
     */
    override fun createSubscribeHelper(): SubscribeHelper? {
        return SubscribeHelper(SubscribeViewWrapper(tvTopicSubscribe))
                .apply { attachSubscribersView(tvTopicSubscribers) }
    }

    override fun bindTopic(topic: Topic?, newItem: Topic, position: Int) {
        // The base binding runs before the row-specific fields are set.
        super.bindTopic(topic, newItem, position)
        TopicPicLoader(newItem).load(ivTopicPic)
        tvTopicIntro.text = newItem.intro()
        // The badge shows only when DateFormatter.isRecent accepts the publish time in
        // milliseconds. GONE, not INVISIBLE, frees its space otherwise.
        layTopicBadge.visibility = if (DateFormatter.isRecent(newItem.topicPublishDate.millis)) View.VISIBLE else View.GONE
    }
}
