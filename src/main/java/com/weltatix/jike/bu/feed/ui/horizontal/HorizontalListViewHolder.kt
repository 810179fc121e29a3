/*
 * Builds and runs a horizontal nested list inside a feed card. initialize calls setupRecyclerView,
 * which gets the list, adapter and snap helper from subclass factory methods. It sets horizontal
 * orientation, wires an adapter observer and a scroll listener, and adds the list to
 * recyclerContainer. Adapter changes flow back into the bound item: empty data triggers a
 * load-more, and otherwise the item's inner list is replaced with the adapter's data. Binding tags
 * each inner entry with the outer presentingType and tracks the view, and snapToNextItem scrolls
 * from a child to the entry after it.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import android.view.View
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.common.BusManager
import collections.replace
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import app.feed.menu.TypedViewHolder
import app.collections.FeedHost
import com.jakewharton.rxbinding3.view.attaches
import app.recycler.snap.PageSnapHelper
import app.page.trackRecommendListDismiss
import app.page.trackRecommendListScroll
import app.page.trackRecommendListView
import app.util.StringResUtils

abstract class HorizontalListViewHolder<OUTER : ListRecommend<INNER>, INNER : TypeNeo>(
        itemView: View,
        host: FeedHost<*>
) : TypedViewHolder<OUTER>(itemView, host) {

    /**
     * Assigned in setupRecyclerView, so reading it before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var recyclerView: RgRecyclerView<INNER>
    private lateinit var snapHelper: SnapHelper

    /**
     * Parent that setupRecyclerView adds the nested list to; each subclass decides which view this
     * is.
     */
    abstract val recyclerContainer: ViewGroup

    protected abstract fun createRecyclerView(): RgRecyclerView<INNER>

    protected abstract fun createAdapter(): BaseLoadMoreAdapter<*, *>

    /**
     * Skips the request while a load is already running, so repeated empty-data notifications
     * don't stack loads.
     */
    protected open fun loadMoreIfNeeded() {
        if (!recyclerView.isLoading()) {
            recyclerView.loadMore()
        }
    }

    protected open fun createSnapHelper(): SnapHelper = PageSnapHelper()

    /**
     * The superclass setup runs first, then the nested list is built.
     */
    override fun initialize() {
        super.initialize()
        setupRecyclerView()
    }

    /**
     * Runs once, when the holder is created: builds the nested list and puts it into
     * recyclerContainer.
     */
    protected open fun setupRecyclerView() {
        recyclerView = createRecyclerView()

        recyclerView.linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // Left and right padding both come from the content_item_margin resource. With
        // clipToPadding off on the next line, items scroll into that padding instead of being
        // clipped at its edge.
        recyclerView.setPadding(StringResUtils.getColorById(R.dimen.content_item_margin), 0, StringResUtils.getColorById(R.dimen.content_item_margin), 0)
        recyclerView.clipToPadding = false

        val adapter = createAdapter()
        // Only onChanged and onItemRangeRemoved are routed here; inserts, moves and range changes
        // do not reach onDataChanged.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            private fun onDataChanged() {
                // Nothing is synced while no item is bound.
                if (item != null) {
                    // An emptied adapter asks for more data instead of copying an empty list into
                    // the bound item.
                    if (adapter.isDataEmpty) {
                        loadMoreIfNeeded()
                    } else {
                        // Keeps the bound item's inner list equal to what the adapter shows, so a
                        // later rebind sees the same entries. The cast is unchecked because the
                        // adapter is star-projected.
                        @Suppress("UNCHECKED_CAST")
                        item!!.items().replace(adapter.data as List<INNER>)
                    }
                }
            }

            override fun onChanged() = onDataChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onDataChanged()
        })
        recyclerView.setAdapter(adapter)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires once each time scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    item?.trackRecommendListScroll()
                }
            }
        })

        // Must be assigned before snapToNextItem runs, since calculateSnapPosition reads it.
        snapHelper = createSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)

        recyclerContainer.addView(recyclerView)

        // Each time the list view is attached to a window, the adapter is registered with
        // BusManager; subclasses can turn this off.
        if (isAdapterAttachEnabled()) {
            recyclerView.attaches().subscribe { refreshAdapterOnAttach(adapter) }
        }
    }

    protected open fun isAdapterAttachEnabled() = true

    private fun refreshAdapterOnAttach(adapter: BaseLoadMoreAdapter<*, *>) {
        BusManager.register(adapter)
    }

    /**
     * Returns a fresh empty list when no item is bound.
     */
    protected fun getItems(): List<INNER> {
        val container: ListRecommend<INNER>? = item
        return container?.items() ?: arrayListOf()
    }

    /**
     * Routes through bindRecommend so subclasses can override it and still reach TypedViewHolder's
     * binding.
     */
    override fun bindItem(neo: OUTER?, newItem: OUTER, position: Int) {
        bindRecommend(neo, newItem, position)
    }

    protected open fun bindRecommend(recommend: OUTER?, newItem: OUTER, position: Int) {
        // Calls TypedViewHolder's bindItem directly, not this class's override, so there is no
        // recursion.
        super.bindItem(recommend, newItem, position)

        // Every inner entry gets the outer recommend's presentingType before tracking runs.
        newItem.items().forEach {
            it.addPresentingType = newItem.presentingType()
        }
        newItem.trackRecommendListView()
    }

    /**
     * Records a list-dismiss tracking event for the bound item; does nothing when no item is
     * bound.
     */
    protected open fun reportItemShown() {
        item?.trackRecommendListDismiss()
    }

    /**
     * Scrolls horizontally so the entry after anchorView snaps into place. Does nothing if
     * anchorView isn't a child of the list, is the last entry, or no distance can be worked out.
     */
    protected fun snapToNextItem(anchorView: View) {
        val lm = recyclerView.linearLayoutManager
        val anchorPos = recyclerView.getChildAdapterPosition(anchorView)

        if (anchorPos != RecyclerView.NO_POSITION) {
            // Example: an anchor at 3 targets 4, which proceeds with itemCount 5; an anchor at 4
            // gives 5, which is not below 5, so nothing scrolls.
            val pos = anchorPos + 1
            if (pos < lm.itemCount) {
                val position = calculateSnapPosition(lm, pos, anchorView)
                if (position != null) {
                    recyclerView.smoothScrollBy(position, 0)
                }
            }
        }
    }

    /**
     * Prefers the first value snapHelper.calculateDistanceToFinalSnap gives for the view at nextPos. Failing that, it
     * extrapolates one step from the view two before nextPos and the anchor. Returns null when
     * neither path gives a value, including an empty array.
     */
    private fun calculateSnapPosition(manager: LinearLayoutManager, nextPos: Int, anchorView: View): Int? {
        // Null when nextPos isn't currently laid out, for example when it is off screen.
        val nextView = manager.findViewByPosition(nextPos)
        if (nextView != null) {
            val nextSnap = snapHelper.calculateDistanceToFinalSnap(manager, nextView)?.getOrNull(0)
            if (nextSnap != null) {
                return nextSnap  //有效的理想吸附位置
            }
        }

        // nextPos - 2 is the entry just before the anchor.
        val leftView = manager.findViewByPosition(nextPos - 2)
        return if (leftView != null) {
            var ret: Int? = null
            val leftSnap = snapHelper.calculateDistanceToFinalSnap(manager, leftView)?.getOrNull(0)
            if (leftSnap != null) {
                val anchorSnap = snapHelper.calculateDistanceToFinalSnap(manager, anchorView)?.getOrNull(0)
                if (anchorSnap != null) {
                    // Extrapolates one equal step past the anchor. For example, leftSnap -300 and
                    // anchorSnap 0 give 0 + (0 - (-300)) = 300, one item spacing further right.
                    ret = anchorSnap + (anchorSnap - leftSnap)
                }
            }
            ret
        } else {
            null
        }
    }
}
