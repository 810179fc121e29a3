/*
 * Hosts a horizontally scrolling RgRecyclerView inside a feed card and keeps the card's outer
 * ListRecommend in step with it. onInit builds the list from the subclass hooks
 * createRecyclerView, createAdapter and createSnapHelper, then adds it to layRvContainer. An
 * adapter observer copies the adapter's data back into the bound item, or asks the host for more
 * when the adapter is empty. bindNewItem is the binding path subclasses call. scrollToNextItem
 * uses the shared snapHelper to find the distance to the card after a given view.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.base.BaseFeedViewHolder
import io.belvinor.android.sdk.ktx.res.DimenUtils
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.global.event.GlobalEventBus
import com.weltatix.jike.track.RecommendTracker
import com.weltatix.jike.lib.adapter.RgAdapter
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.snap.ItemSnapHelper
import io.belvinor.android.sdk.ktx.collection.replaceAll

abstract class HorizontalViewHolder<OUTER : ListRecommend<INNER>, INNER : TypeNeo>(itemView: View, host: RecyclerHost<*>) : BaseFeedViewHolder<OUTER>(itemView, host) {
    @BindView(R.id.layRvContainer)
    lateinit var layRvContainer: ViewGroup

    /**
     * Created in onInit, so reading it before onInit throws for an uninitialised lateinit
     * property.
     */
    protected lateinit var recyclerView: RgRecyclerView<INNER>
    /**
     * Set in onInit from createSnapHelper and also used by findSnapTarget for its distance maths,
     * so the helper that snaps is the same one that measures.
     */
    private lateinit var snapHelper: SnapHelper

    protected abstract fun createAdapter(): RgAdapter<*, *>


    protected abstract fun createRecyclerView(): RgRecyclerView<INNER>

    protected open fun shouldSnap(): Boolean = true

    /**
     * Returns the bound item's inner list. When item is null or not a ListRecommend, a new empty
     * list is returned, so writing into it changes nothing.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun getInnerItems(): List<INNER> = (item as? ListRecommend<INNER>)?.items()
            ?: mutableListOf()


    /**
     * Skips the request while the host is already loading, so repeated empty notifications don't
     * stack up loadMore calls.
     */
    protected open fun loadMoreIfNeeded() {
        if (!host.isLoading) {
            host.loadMore(pageParam)
        }
    }

    protected open fun trackFeedItem() {
        RecommendTracker.trackFeed(item)
    }

    protected open fun createSnapHelper(): SnapHelper = ItemSnapHelper()

    protected open fun bindNewItem(r: OUTER?, item: OUTER, pos: Int) {
        super.bindFeedData(r, item, pos)
        // Every inner item is stamped with the outer card's presentingType before the presenting
        // event is tracked.
        item.items().forEach { it.addPresentingType = item.presentingType() }
        RecommendTracker.trackPresenting(item)
    }

    override fun onInit() {
        super.onInit()
        recyclerView = createRecyclerView()
        // Horizontal orientation plus side padding with clipToPadding off lets the first and last
        // cards scroll through the card margins instead of being cut off at them.
        recyclerView.linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.setPadding(DimenUtils.getPixelSize(R.dimen.card_margin_horizontal), 0, DimenUtils.getPixelSize(R.dimen.card_margin_horizontal), 0)
        recyclerView.clipToPadding = false
        val adapter = createAdapter()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                syncItems()
            }

            override fun f(positionStart: Int, itemCount: Int) {
                syncItems()
            }

            // Runs only while the holder is bound. An empty adapter triggers loadMoreIfNeeded;
            // otherwise the bound item's inner list is replaced by the adapter's data, so a rebind
            // shows the same items.
            private fun syncItems() {
                if (isBound) {
                    if (adapter.isEmpty) {
                        loadMoreIfNeeded()
                    } else {
                        getInnerItems().replaceAll(adapter.dataList())
                    }
                }
            }
        })
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Tracks once per scroll gesture, when the list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecommendTracker.trackScroll(item)
                }
            }
        })
        snapHelper = createSnapHelper().also { it.attachToRecyclerView(recyclerView) }

        layRvContainer.addView(recyclerView)

        // refreshAdapter is wired up only when shouldSnap() returns true.
        if (shouldSnap()) {
            f.g.a.c.a.a(recyclerView)
                    .c {
                        refreshAdapter(adapter)
                    }
        }
    }

    private fun refreshAdapter(adapter: RgAdapter<*, *>) {
        GlobalEventBus.refresh(adapter)
    }

    protected fun scrollToNextItem(anchorView: View) {
        val layoutManager: LinearLayoutManager = recyclerView.linearLayoutManager
        val pos = recyclerView.getChildAdapterPosition(anchorView)
        // Example: an anchor at adapter position 3 with 5 items gives nextPos 4 and a scroll. An
        // anchor at 4 gives nextPos 5, which is out of range, so nothing moves. A detached anchor
        // yields NO_POSITION and is ignored.
        if (pos != RecyclerView.NO_POSITION) {
            val nextPos = pos + 1
            if (nextPos < layoutManager.itemCount) {
                this.findSnapTarget(layoutManager, nextPos, anchorView)?.also {
                    recyclerView.u1(it, 0)
                }
            }
        }
    }

    // Snap distance to the view at nextPos; if that view isn't laid out, it is extrapolated
    // from the view two positions back and the anchor view.
    private fun findSnapTarget(layoutManager: LinearLayoutManager, nextPos: Int, anchorView: View): Int? {
        // Only the x component (index 0) of each snap distance is used. Null is returned when
        // neither the next view nor both fallback views can be measured.
        var rst: Int? = null
        layoutManager.findViewByPosition(nextPos)?.also {
            rst = snapHelper.calculateDistanceToFinalSnap(layoutManager, it)?.getOrNull(0)
        }
        if (rst == null) {
            layoutManager.findViewByPosition(nextPos - 2)?.also {
                snapHelper.calculateDistanceToFinalSnap(layoutManager, it)?.getOrNull(0)?.also {
                    val gap = it
                    snapHelper.calculateDistanceToFinalSnap(layoutManager, anchorView)?.getOrNull(0)?.also {
                        // Example: if the view at nextPos - 2 needs 100px and the anchor needs
                        // 400px, the next view is taken to need 400 + (400 - 100) = 700px.
                        rst = it + (it - gap)
                    }
                }
            }
        }
        return rst
    }
}
