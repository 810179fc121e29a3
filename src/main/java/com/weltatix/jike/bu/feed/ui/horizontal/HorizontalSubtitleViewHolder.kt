/*
 * Maps UserRecommendViewHolder's view slots onto a lazily bound OverScrollBinding2. The mapping is
 * the same as HorizontalBindingViewHolder's, and rightText is also exposed as the subtitle view.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import ui.binding.OverScrollBinding2
import app.collections.FeedHost
import app.delegate.unsafeLazy
import app.util.ViewBinder

class HorizontalSubtitleViewHolder(itemView: View, host: FeedHost<*>) :
        UserRecommendViewHolder(itemView, host) {
    /**
     * Bound once on first use; all five getters read from this one instance.
     */
    private val binding by unsafeLazy { ViewBinder.bind(OverScrollBinding2::class.java, itemView) }
    override val recyclerContainer: ViewGroup
        get() = binding.overScrollLayout

    override val container: RelativeLayout
        get() = binding.contentLayout

    override val anchorView: View
        get() = binding.titleText

    override val titleView: TextView
        get() = binding.leftText

    override val subtitleView: TextView
        get() = binding.rightText
}
