/*
 * Extends the topic row with a loaded topic picture, an optional verified badge and a subscriber
 * count view. onBind runs the parent binding first, then loads the picture. A badge is drawn only
 * when a subclass turns shouldShowBadge on and the picture view is a BadgeImageView.
 */
package com.weltatix.jike.bu.core.viewholder.topic

import android.view.View
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.core.viewholder.topic.subscribe.SubscribeHelper
import com.weltatix.jike.bu.core.viewholder.topic.subscribe.SubscribeViewWrapper
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.image.loader.TopicPicLoader
import com.weltatix.jike.widget.view.badge.BadgeImageView
import com.weltatix.jike.widget.view.badge.BadgeInfo
import com.weltatix.jike.library.widget.view.poptext.PopTextView

open class SimpleTopicViewHolder(itemView: View, host: RecyclerHost<*>) : TopicViewHolder(itemView, host) {

    @BindView(R.id.tvTopicSubscribers)
    lateinit var tvTopicSubscribers: PopTextView

    override fun onBind(oldItem: Topic?, newItem: Topic, position: Int) {
        // Sets the topic text, the subscribe state and the subscriber count before the picture and
        // badge are handled.
        super.onBind(oldItem, newItem, position)
        TopicPicLoader(newItem).into(ivTopicPic)

        (ivTopicPic as? BadgeImageView)?.run {
            // This class returns false here, so without an override no badge is set or cleared.
            if (shouldShowBadge()) {
                // Passing null for unverified topics clears a badge left over from a previous
                // bind.
                setSingleBadgeInfo(if (newItem.isVerified) BadgeInfo(R.drawable.ic_official, BadgeInfo.defaultStyle()) else null)
            }
        }
    }

    /**
     * Adds tvTopicSubscribers, so TopicViewHolder.onBind also writes the formatted subscriber
     * count here.
     */
    override fun createSubscribeHelper(): SubscribeHelper {
        return SubscribeHelper(SubscribeViewWrapper(tvTopicSubscribe)).apply {
            subscribersView = tvTopicSubscribers
        }
    }

    /**
     * Subclasses override this to show the badge; it is checked on every bind.
     */
    open protected fun shouldShowBadge() = false
}
