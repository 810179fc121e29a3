/*
 * Nested item adapter for recommendation rows that changes defaultItemType only, returning a
 * dedicated padding dimension after a small horizontal recommendation.
 */
package app.recommend.ui

import android.view.View
import androidx.annotation.LayoutRes
import app.feed.menu.NestedItemAdapter
import app.feed.menu.NestedViewHolder
import app.collections.FeedHost
import app.theme.getDimen
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.recommend.HorizontalRecommend

open class RecommendDelegateAdapter(
    @LayoutRes layout: Int,
    getInnerViewHolder: (view: View, host: FeedHost<*>) -> ItemExposureHolder<*>
) : NestedItemAdapter(layout, getInnerViewHolder) {
    /**
     * When previousItemMatches finds a HorizontalRecommend whose isSmall is true, the small-item
     * padding is returned; a null, other-typed or non-small previous item falls back to the
     * parent's result.
     */
    override fun defaultItemType(vh: NestedViewHolder, data: Int) = when (vh.previousItemMatches(data) { (it as? HorizontalRecommend)?.isSmall == true }) {
        true -> vh.itemView.context.getDimen(R.dimen.recommend_block_horizontal_item_padding_just_small)
        else -> super.defaultItemType(vh, data)
    }
}
