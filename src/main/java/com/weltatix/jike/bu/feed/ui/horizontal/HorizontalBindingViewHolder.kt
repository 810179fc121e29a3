/*
 * Fills the view slots of a horizontal recommendation card from a single OverScrollBinding2 bound
 * to itemView. The nested list goes into overScrollLayout and the card body is contentLayout.
 * titleText serves as the anchor, leftText as the title and footerLayout as the title layout.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import ui.binding.OverScrollBinding2
import app.collections.FeedHost
import app.delegate.unsafeLazy
import app.util.ViewBinder

abstract class HorizontalBindingViewHolder<OUTER : ListRecommend<INNER>, INNER : TypeNeo>(
        itemView: View, host: FeedHost<*>
) : RecommendHorizontalViewHolder<OUTER, INNER>(itemView, host) {
    /**
     * Bound on first access and then reused, so every getter below reads views from the same
     * binding instance.
     */
    protected val binding by unsafeLazy { ViewBinder.bind(OverScrollBinding2::class.java, itemView) }
    override val recyclerContainer: ViewGroup
        get() = binding.overScrollLayout

    override val container: RelativeLayout
        get() = binding.contentLayout

    override val anchorView: View
        get() = binding.titleText

    override val titleView: TextView
        get() = binding.leftText

    open val titleLayout: View
        get() = binding.footerLayout

}
