/*
 * Binds a Topic to a discover-list row, extending TopicViewHolder's binding with a picture, a
 * brief intro and a badge that is shown only when the topic was published today. The subscribe
 * option pairs a binder on tvTopicSubscribe with the subscriber-count view, so both take part in
 * the same subscribe state.
 */
package com.weltatix.jike.business.main.ui

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder
import com.weltatix.jike.business.core.viewholder.topic.subscribe.SubscribeOption
import com.weltatix.jike.business.core.viewholder.topic.subscribe.TopicSubscribeViewBinder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import app.util.DateUtils2
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.widget.view.poptext.PopTextView
import topic.image.TopicImageLoader

class DiscoverTopicViewHolder(itemView: View, host: RecyclerHost<*>) : TopicViewHolder(itemView, host) {

    @BindView(R.id.tvTopicIntro)
    lateinit var tvTopicIntro: TextView
    @BindView(R.id.tvTopicSubscribers)
    lateinit var tvTopicSubscribers: PopTextView
    @BindView(R.id.layTopicBadge)
    lateinit var layTopicBadge: View

    override fun buildSubscribeOption(): SubscribeOption = SubscribeOption.createBuilder(TopicSubscribeViewBinder(tvTopicSubscribe))
            .view(tvTopicSubscribers)
            .build()

    override fun bindData(oldItem: Topic?, item: Topic, position: Int) {
        // The base binding runs first, and the extra views for this row are filled in after it.
        super.bindData(oldItem, item, position)

        TopicImageLoader(item).load(ivTopicPic)
        tvTopicIntro.text = item.briefIntro

        // Visibility is set on every bind because holders are reused, so a stale badge from an
        // earlier topic never stays visible.
        layTopicBadge.visibility = if (DateUtils2.isToday(item.topicPublishDate.millis)) View.VISIBLE else View.GONE
    }
}
