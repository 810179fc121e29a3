/*
 * A topic cell for recommended topics, built on TopicViewHolder, that adds a reason line, a
 * rounded picture and a close icon. updateView runs the base binding, loads the picture, sets the
 * reason and records a show event on every bind. initViews wires the close icon to three private
 * functions: a check that the bound item is a RecommendTopic, a cast to it, and onTopicClick.
 * onTopicClick drops the row from listAdapter, calls RecommendApi.removeRecommend and tracks the
 * removal.
 */
package com.weltatix.jike.bu.recommend.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.app.topic.TopicSubscribeHelper
import com.weltatix.jike.bu.core.viewholder.topic.TopicViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendTopic
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.network.api.RecommendApi
import com.weltatix.jike.helper.ContentUtils
import com.weltatix.jike.image.loader.TopicPicLoader
import com.weltatix.jike.widget.view.FollowActions
import f.g.a.c.a
import io.belvinor.android.sdk.ktx.dimension.dp

abstract class TopicRecommendViewHolder(itemView: View, host: ViewHolderHost<*>) : TopicViewHolder(itemView, host) {

    @BindView(R.id.tvRecommendReason)
    lateinit var tvRecommendReason: TextView
    @BindView(R.id.tvSquareEntry)
    lateinit var tvSquareEntry: TextView
    @BindView(R.id.ivClose)
    lateinit var ivClose: ImageView

    override fun initViews() {
        super.initViews()

        FollowActions.color(R.color.color_tip)
                .pressedColor(R.color.color_tip_light)
                .cornerRadius(R.dimen.recommend_card_radius)
                .applyTo(itemView)

        a.b(ivClose)
                .Q { isRecommendTopic(it) }
                .n0 { asRecommendTopic(it) }
                .I { onTopicClick(it) }
                .a()
    }

    override fun onTopicSubscribed(topic: Topic) {
        TopicSubscribeHelper.handleSubscribe(host, topic)
    }

    final override fun trackClick() {
        ContentUtils.trackItemClick(item)
    }

    /**
     * super runs first so the base fields are bound before this method replaces the picture with
     * one rounded at 5dp.
     */
    final override fun updateView(topic: Topic?, newItem: Topic, i: Int) {
        super.updateView(topic, newItem, i)

        TopicPicLoader(newItem)
                .rounded()
                .radius(context.dp(5f))
                .placeholder(R.drawable.ic_default_pic_rect)
                .into(ivTopicPic)

        // The reason is cleared for plain topics so that a recycled view does not keep a reason
        // from an earlier RecommendTopic.
        if (newItem is RecommendTopic) {
            tvRecommendReason.text = newItem.recommendReason
        } else {
            tvRecommendReason.text = ""
        }
        ContentUtils.trackTopicShow(newItem)
    }

    /**
     * 只有推荐话题才能被移除
     */
    private fun isRecommendTopic(click: Unit): Boolean {
        // The Unit argument is ignored, and the check reads the item bound at the moment of the
        // click.
        return item is RecommendTopic
    }

    private fun asRecommendTopic(click: Unit): RecommendTopic {
        // If the bound item is not a RecommendTopic, this cast throws ClassCastException.
        val recommendTopic = item as RecommendTopic
        return recommendTopic
    }

    private fun onTopicClick(topic: RecommendTopic) {
        // The row is removed from the adapter at the position read at click time, before the
        // server request is made.
        listAdapter.removeItem(itemPosition)

        RecommendApi.removeRecommend(topic).a()

        ContentUtils.trackRemove(topic)
    }

    /**
     * This fixed 3f differs from the 5dp radius used for the picture in updateView.
     */
    override val radiusDp: Float?
        get() = 3f
}
