/*
 * Tracks scrolling of a recycler view. Whenever its first or last visible position changes, it
 * stamps each attached holder item that implements IEventProperties with its card index and screen
 * position. It also keeps the smallest and largest visible positions seen since the session began,
 * and it uses ViewScrollObserver, so a disabled view state ends the session.
 */
package app.tracking.page

import androidx.core.view.children
import app.collections.FeedInsertable
import app.scroll2.RecyclerScrollController
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.client.ability.event.IEventProperties
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView

class RecyclerViewPageTracker(private val recyclerView: RgRecyclerView<*>, private val searchParamsFunc: () -> Pair<String, String>) :
    PageTracker(RecyclerScrollController(recyclerView)) {

    private object EventPropertyFilter : (ItemExposureHolder<*>) -> Boolean {
        override fun invoke(it: ItemExposureHolder<*>): Boolean {
            return it.item is IEventProperties
        }
    }

    private var lastVisibleRange: Pair<Int, Int>? = null
    private var maxVisibleIndex = 0
    /**
     * Starts at Integer.MAX_VALUE so the first visible range always lowers it.
     */
    private var minVisibleIndex = Integer.MAX_VALUE

    init {
        scrollObserver = ViewScrollObserver(recyclerView)
    }

    override fun onTrackingStart() {
        minVisibleIndex = Integer.MAX_VALUE
        maxVisibleIndex = 0
    }

    override fun onTrackingEnd() {
    }

    override fun onPositionUpdated() {
        val lm = recyclerView.linearLayoutManager
        val visibleRange = lm.findFirstVisibleItemPosition() to lm.findLastVisibleItemPosition()
        if (visibleRange == lastVisibleRange) {
            return
        }
        lastVisibleRange = visibleRange
        val rvHeight = recyclerView.height
        val rvContentTop = recyclerView.computeVerticalScrollOffset()
        val dataList = recyclerView.adapter.data
        // The card index counts only entries that are not FeedInsertable: for [A, insert, B], B
        // gets index 1. indexOf returns the first equal entry, and items that are not found get no
        // index.
        val filteredDataList = dataList.filter { it !is FeedInsertable }

        recyclerView.children
            .mapNotNull { recyclerView.getChildViewHolder(it) as? ItemExposureHolder<*> }
            .filter(EventPropertyFilter)
            .forEach {
                val eventSource = it.item as IEventProperties
                filteredDataList.indexOf(it.item).takeIf { it >= 0 }?.run {
                    eventSource.putEventProperty("current_card_index", this)
                }

                rvHeight.takeIf { it > 0 }?.run {
                    // The item's top plus the scroll offset, divided by the height: a top of 200
                    // px, an offset of 1400 px and a height of 800 px give 2.0.
                    val scrollPosInPages = (it.itemView.top + rvContentTop).toFloat() / this
                    eventSource.putEventProperty("current_page_screen", scrollPosInPages)
                }
            }

        if (visibleRange.first < minVisibleIndex) {
            minVisibleIndex = visibleRange.first
        }

        if (visibleRange.second > maxVisibleIndex) {
            maxVisibleIndex = visibleRange.second
        }
    }

}
