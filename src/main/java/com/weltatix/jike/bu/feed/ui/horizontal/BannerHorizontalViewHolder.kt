/*
 * Shows a horizontally scrolling strip of banners inside a feed item, filled only from the bound
 * BannerRecommend and never by paging. setupRecyclerView runs once per holder: it hides the title
 * and dividers, pads the inner list and sizes its container from the screen width. bindItem then
 * replaces the list contents with the item's banners and resets the scroll position.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import android.view.View
import adapter.BaseLoadMoreAdapter
import app.banner.BannerAdapter
import app.collections.FeedHost
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.util.ScreenMetrics
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import com.weltatix.jike.library.data.server.meta.type.banner.BannerRecommend
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable
import view.updateAllPadding

class BannerHorizontalViewHolder(itemView: View, host: FeedHost<*>) : HorizontalBindingViewHolder<BannerRecommend, Banner>(itemView, host) {

    private val sectionDivider: View
        get() = binding.leftDivider

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        return BannerAdapter()
    }

    override fun createRecyclerView(): RgRecyclerView<Banner> {
        // The inner list never loads pages itself, so its contents come only from onRefreshDone in
        // bindItem.
        return object : RgRecyclerView<Banner>(itemView.context) {
            override fun loadPageData(page: Int): Observable<List<Banner>>? {
                return null
            }

            override val isLoadMoreEnabled: Boolean get() {
                return false
            }
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        titleLayout.visibility = View.GONE
        binding.rightDivider.visibility = View.GONE
        sectionDivider.visibility = View.GONE
        container.setBackgroundResource(R.color.divider)

        // The 15dp value serves both as padding on all sides of the list and as the vertical part
        // of the container height.
        val horizontalPadding = dipToPx(itemContext, 15f)
        recyclerView.updateAllPadding(horizontalPadding)
        recyclerContainer.let { c ->
            val lp = c.layoutParams
            // Height is the top and bottom padding plus the padded width divided by 3.45,
            // truncated by toInt; for example, 45px padding on a 1080px-wide screen gives 90 +
            // (990 / 3.45 = 286.9 → 286) = 376px.
            lp.height = horizontalPadding * 2 + ((ScreenMetrics.screenWidth - 2 * horizontalPadding) / 3.45).toInt()
            c.layoutParams = lp
        }
    }

    override fun bindItem(oldItem: BannerRecommend?, newItem: BannerRecommend, position: Int) {
        super.bindRecommend(oldItem, newItem, position)
        recyclerView.onRefreshDone(newItem.items())
        // A recycled holder would otherwise keep the horizontal offset of the item it showed
        // before.
        recyclerView.scrollToPosition(0)
    }

    override fun isAdapterAttachEnabled(): Boolean {
        return false
    }

    override fun containerBottomMargin(): Int {
        return 0
    }

    /**
     * Every banner gets the same 8dp, whatever its index.
     */
    override fun marginFor(dataIndex: Int): Int = dipToPx(itemContext, 8)
}
