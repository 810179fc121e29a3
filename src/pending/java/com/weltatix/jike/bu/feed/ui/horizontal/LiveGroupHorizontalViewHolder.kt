/*
 * A feed view holder that shows a group of live recommendations as a horizontally scrolling strip.
 * initViews builds the list once: it sets horizontal orientation, left padding, 8 dp spacing and
 * the over-scroll helper, attaches the impression tracker, and sets the adapter last. updateView
 * copies the group's loadMoreKey onto every item, replaces the adapter data and scrolls back to
 * the start. Both the "more" text and over-scrolling past the end open the live list.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import ak.ItemLiveGroupHorizontalBinding
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ap.ImpressionTracker
import bt.dp
import cn.RippleConfig
import cn.ripple
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendGroup
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendItem
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import dk.RouteHelper
import gt.asFindView
import hm.dimenPx
import ll.HostAdapter
import io.reactivex.Observable
import me.OverScrollLoadMoreHelper
import ro.SpaceItemDecoration
import ro.TouchInterceptHelper
import tl.BaseViewHolder
import wc.HorizontalItemAdapter

class LiveGroupHorizontalViewHolder(view: View, host: HostAdapter<*>) :
    BaseViewHolder<LiveRecommendGroup>(view, host) {
    private val binding by lazy { ItemLiveGroupHorizontalBinding.bind(view) }

    /**
     * An inline list with load-more disabled, because the group already carries all of its items.
     */
    private val recyclerView = object : RgRecyclerView<LiveRecommendItem>(itemView.context) {
        private val touchHelper = TouchInterceptHelper()

        override fun enableLoadMore() = false

        // Items come from the group itself, nothing is loaded page by page
        override fun loadPage(page: Int): Observable<List<LiveRecommendItem>>? {
            return null
        }

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            // On each intercepted event, touchHelper decides whether the feed's parent may take
            // over the gesture.
            itemView.parent?.requestDisallowInterceptTouchEvent(touchHelper.shouldDisallowIntercept(ev))
            return super.onInterceptTouchEvent(ev)
        }
    }

    private val adapter = HorizontalItemAdapter()
    private val impressionTracker = ImpressionTracker()

    override fun updateView(data: LiveRecommendGroup?, newData: LiveRecommendGroup, position: Int) {
        // An equal group skips the rebuild, which also keeps the current scroll offset.
        if (data == newData) {
            return
        }
        // Each item receives the group's key before it reaches the adapter.
        newData.items().forEach { it.loadMoreKey = newData.loadMoreKey }
        adapter.replaceData(newData.items())
        // A new group always starts scrolled back to its first item.
        recyclerView.resetScroll()
        binding.moreText.asFindView { newData.loadMoreKey != null }?.run {
            ripple(RippleConfig())
            // Opens the same live list as the over-scroll action.
            setOnClickListener { onMoreClick() }
        }
    }

    override fun initViews() {
        super.initViews()
        recyclerView.linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.setPadding(dimenPx(R.dimen.live_rec_group_padding_horizontal), 0, 0, 0)
        recyclerView.clipToPadding = false
        recyclerView.addItemDecoration(SpaceItemDecoration(right = context().dp(8)))
        binding.layRvContainer.addView(recyclerView)

        binding.layRvContainer.resetMinOffset = context().dp(-22)
        // The over-scroll action fires only while the adapter is not loading and the bound group
        // has a loadMoreKey.
        OverScrollLoadMoreHelper(
            binding.layRvContainer,
            binding.overScroll,
            { !adapter.isLoading() && data.loadMoreKey != null },
            { RouteHelper.openLiveList(context()) }
        )
        // The tracker is attached before the adapter is set.
        impressionTracker.attach(recyclerView)
        recyclerView.adapter = adapter
    }

    private fun onMoreClick() {
        RouteHelper.openLiveList(context())
    }
}
