/*
 * Adds a title row and a more button to the horizontal feed card. onInit wires the button to a
 * popup whose single refresh action asks the host for the next page and tracks the card, then
 * applies bottomMargin to layContainer.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import io.belvinor.android.sdk.ktx.res.DimenUtils
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.view.widget.dialog.ActionPopup
import com.weltatix.jike.view.widget.multistep.PopupMenuItem
import f.g.a.c.a
import io.belvinor.android.sdk.ktx.res.dp
import io.belvinor.android.sdk.ktx.view.setDrawable

abstract class SimpleHorizontalViewHolder<OUTER : ListRecommend<INNER>, INNER : TypeNeo>(itemView: View, host: RecyclerHost<*>) : HorizontalViewHolder<OUTER, INNER>(itemView, host) {

    @BindView(R.id.layContainer)
    lateinit var layContainer: RelativeLayout

    @BindView(R.id.moreView)
    lateinit var moreView: View

    @BindView(R.id.tvRecommendTitle)
    lateinit var tvRecommendTitle: TextView

    @BindView(R.id.layTitle)
    lateinit var layTitle: View

    /**
     * Override to change the gap below layContainer; it is read once, in onInit.
     */
    protected open val bottomMargin: Int
        get() = context.dp(7f)

    override fun onInit() {
        super.onInit()
        // The block handed over here ends in showMorePopup anchored on moreView.
        a.b(moreView).c {
            onMoreClicked(this)
        }
        (moreView as? TextView)?.let {
            it.setDrawable(R.drawable.ic_ring_dot, null, context.dp(3f))
        }

        // The edited params are assigned back so the container is laid out again with the new
        // bottom margin.
        layContainer.layoutParams.also {
            (it as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
        }.also {
            layContainer.layoutParams = it
        }
    }


    private fun onMoreClicked(holder: SimpleHorizontalViewHolder<*, *>) {
        holder.showMorePopup(moreView)
    }

    protected open fun showMorePopup(anchorView: View) {
        ActionPopup(anchorView)
                .addItem(ActionPopup.Item(
                        PopupMenuItem(
                                R.drawable.ic_refresh_feed_purple,
                                DimenUtils.getString(R.string.action_refresh)
                        )
                ) {
                    // Refresh issues the same pageParam load as loadMoreIfNeeded, but without its
                    // isLoading check.
                    host.loadMore(pageParam)
                    trackFeedItem()
                }).show()
    }
}
