/*
 * Extends TopicViewHolder to show a topic as a bordered card with rounded corners, a subscriber
 * count view and an ivClose view. onBind styles the card and builds a chain on ivClose, and
 * bindData loads the topic picture with rounded corners. Each bound topic is passed to
 * RecommendTopicTracker together with the host.
 */
package com.weltatix.jike.view.widget

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder
import com.weltatix.jike.business.core.viewholder.topic.subscribe.SubscribeOption
import com.weltatix.jike.business.core.viewholder.topic.subscribe.TopicSubscribeViewBinder
import com.weltatix.jike.business.recommend.RecommendTopicTracker
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopic
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.model.api.TopicApi
import com.weltatix.jike.ui.image.AvatarLoader2
import com.weltatix.jike.widget.view.ViewStyler
import com.weltatix.jike.widget.view.poptext.PopTextView

open class SimilarTopicViewHolder(itemView: View, host: RecyclerHost<*>) : TopicViewHolder(itemView, host) {
    @BindView
    lateinit var ivClose: ImageView
    @BindView
    lateinit var tvTopicSubscribers: PopTextView


    /**
     * tvTopicSubscribe drives the subscribe binder, and tvTopicSubscribers is passed separately as
     * the subscribers view.
     */
    override fun buildSubscribeOption(): SubscribeOption {
        return SubscribeOption.createBuilder(TopicSubscribeViewBinder(tvTopicSubscribe))
                .setSubscribersView(tvTopicSubscribers)
                .build()
    }

    override fun onBind() {
        super.onBind()
        // The colors and corner radius are applied on every bind to the whole item view, not to a
        // child.
        ViewStyler
                .borderColor(R.color.jike_divider_gray)
                .backgroundColor(R.color.jike_background_white)
                .cornerRadius(R.dimen.recommend_topic_item_radius)
                .applyTo(itemView)

        // The chain carries three lambdas: one checks that the holder is bound to a SimilarTopic,
        // one casts the bound item to it, and the last removes topic from the adapter, passes its
        // argument to TopicApi.ignoreSimilarTopic and then calls onItemRemoved.
        com.b.a.b.b_2.c(ivClose).a { isBound && boundItem() is SimilarTopic }.g { boundItem() as SimilarTopic }.b {
            adapter().remove(topic)
            TopicApi.ignoreSimilarTopic(it).m()
            onItemRemoved()
        }.m()
    }

    override fun bindData(oldItem: Topic?, item: Topic, position: Int) {
        super.bindData(oldItem, item, position)
        AvatarLoader2(item).rounded()
                .radius(org.jetbrains.anko.b_2.a(context(), 5f))
                .placeholder(R.drawable.round_rect_radius_5_img_placeholder)
                .into(ivTopicPic)
    }

    override fun getRadius(): Float? = 3f

    /**
     * Tracking runs once per topic bound, with the host passed along as its context.
     */
    override fun onTopicBound(topic: Topic) {
        RecommendTopicTracker.track(host, topic)
    }
}
