/*
 * Base row for a recommended topic in a feed: it binds the topic's avatar, the recommend reason
 * and the subscription state, and lets the user dismiss the row. Views come from one lazily bound
 * TopicItemBinding2 whose fields are reused under different roles, and subclasses may swap the
 * avatar view. Each bind tracks a view of the item; the close button removes the row from the
 * host, sends a dismiss request and tracks the close. Subscription changes go to
 * TopicSubscriptionManager with the host cast to a topic feed.
 */
package app.recommend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api.RecommendFeedApi
import app.collections.FeedHost
import app.delegate.unsafeLazy
import app.page.trackRecommendItemClick
import app.page.trackRecommendItemClose
import app.page.trackRecommendItemView
import app.shape.ShapeBackgrounds
import app.topic3.TopicSubscriptionManager
import app.theme.dipFloatToPx
import app.topic.SubscribeTopicViewHolder
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendTopic
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.widget.view.TopicSubscribeTextView
import topic.image.TopicImageLoader
import ui.binding.TopicItemBinding2
import com.jakewharton.rxbinding3.view.clicks

abstract class RecommendTopicViewHolder(itemView: View, host: FeedHost<*>) : SubscribeTopicViewHolder(itemView, host) {

    /**
     * Bound on first access, so every getter below reads the same binding of itemView.
     */
    private val binding by unsafeLazy {
        ViewBinder.bind(TopicItemBinding2::class.java, itemView)
    }

    private val closeView: ImageView get() = binding.avatarImage
    private val recommendReasonView: TextView get() = binding.titleText

    override val contentView: TextView
        get() = binding.countText

    final override fun onRecycled() {
        item?.trackRecommendItemClick()
    }

    final override fun bindItem(topic: Topic?, newItem: Topic, position: Int) {
        super.bindItem(topic, newItem, position)

        TopicImageLoader(newItem).enableThumbnail().setBorderWidth(dipFloatToPx(itemContext, 5f).toInt())
                .setPlaceholder(R.drawable.bg_round_5)
                .load(avatarView)
        // Only RecommendTopic items carry a reason; for other topics the text view keeps whatever
        // an earlier bind set.
        if (newItem is RecommendTopic) {
            recommendReasonView.text = newItem.recommendReason
        }
        newItem.trackRecommendItemView()
    }

    override val subscribeTextView: TopicSubscribeTextView
        get() = binding.subscribeText

    override fun onSubscribeChanged(topic: Topic) {
        @Suppress("UNCHECKED_CAST")
        TopicSubscriptionManager.onSubscribeChanged(host as FeedHost<Topic>, topic)
    }

    override val radiusDp: Float?
        get() = 3f

    protected open val avatarView: ImageView get() = binding.iconView

    protected val squareEntryView: TextView get() = binding.subtitleText

    override fun onCreated() {
        super.onCreated()
        ShapeBackgrounds.strokeBuilderWithColor(R.color.line_divider).withFillColor(2131099683).withCornerRadiusDimen(R.dimen.common_corner_radius).applyTo(itemView)

        // Clicks while the bound item is not a RecommendTopic are dropped by the filter, so the
        // cast in map cannot fail.
        closeView.clicks()
                .filter { item is RecommendTopic }
                .map { item as RecommendTopic }
                .doOnNext {
                    // The row leaves the list before the dismiss request and the close tracking.
                    host.removePosition(currentPosition())
                    // Errors from the dismiss request are ignored, so a failed request does not
                    // bring back the row already removed above.
                    RecommendFeedApi.dismissFeedItem(it).subscribe({}, {})
                    it.trackRecommendItemClose()
                }.subscribe()
    }
}
