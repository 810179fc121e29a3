/*
 * Shows a recommended topic card in a recycler list, adding card styling, a close control, a
 * rounded cover image and a one-time tracking event to TopicViewHolder. bindViewClicks styles the
 * item view and wires ivClose. bindData fills the reason text and marks the item tracked.
 * onTopicBound reports the topic and host to RecommendTopicTracker, and subclasses supply
 * trackName, which labels the tracking event.
 */
package com.weltatix.jike.business.recommend.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.b.trackItem
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder
import com.weltatix.jike.business.recommend.RecommendTopicTracker
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendTopic
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.model.api.TopicApi
import com.weltatix.jike.ui.b.AvatarLoader2
import com.weltatix.jike.widget.view.ViewStyler
import org.jetbrains.anko.dip

abstract class RecommendTopicViewHolder(itemView: View, host: RecyclerHost<*>) : TopicViewHolder(itemView, host) {

    @BindView lateinit var ivClose: ImageView
    @BindView lateinit var tvRecommendReason: TextView
    @BindView lateinit var tvSquareEntry: TextView

    override fun bindViewClicks() {
        super.bindViewClicks()
        ViewStyler.border(R.color.jike_divider_gray)
                .background(R.color.jike_background_white)
                .radius(R.dimen.recommend_topic_item_radius)
                .applyTo(itemView)
        // The lambdas on the ivClose chain act only while a RecommendTopic is bound, and their
        // last block drops the row at the adapter position, sends a dislike for the topic through
        // TopicApi and calls removeSelf.
        com.b.a.b.b.c(ivClose)
                .a { hasItem() && currentItem() is RecommendTopic }
                .g { currentItem() as RecommendTopic }.b {
                    adapter().remove(adapterPosition())
                    TopicApi.dislike(it).m()
                    removeSelf()
                }
                .m()
    }

    override fun bindData(topic: Topic?, item: Topic, i: Int) {
        super.bindData(topic, item, i)
        AvatarLoader2(item).load()
                .radius(context().dip(5f))
                .placeholder(R.drawable.round_rect_radius_5_img_placeholder)
                .into(ivTopicPic)
        if (item is RecommendTopic) {
            tvRecommendReason.text = item.recommendReason
            item.apply {
                // The tracked flag lives on the item, so however often a holder is recycled or
                // rebound, the received event is sent once per RecommendTopic object.
                if (!item.tracked) {
                    item.tracked = true
                    trackItem("horizontal_recommendation_received_individual", "type", trackName())
                }
            }
        }
    }

    protected abstract fun trackName(): String?

    override fun getRadius(): Float? {
        return 3f
    }

    override fun onTopicBound(topic: Topic) {
        RecommendTopicTracker.instance.track(host, topic)
    }
}
