/*
 * Adapts an RgRecyclerView to ScrollTarget. It keeps at most one RecyclerView.OnScrollListener of
 * its own in scrollListener: replaceScrollListener wraps a callback and swaps it in, and
 * removeScrollListener takes it out. Height, context and the attach and detach streams come from
 * ScrollTargetBase.
 */
package app.scroll2

import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView

/**
 * Scroll controller for RecyclerView-based views
 */
class RecyclerScrollController(
    private val recyclerView: RgRecyclerView<*>
) : ScrollTargetBase(recyclerView) {

    /**
     * Held only so the registered wrapper can be removed later. It is null when none is
     * registered, which makes a second removeScrollListener call do nothing.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun addScrollListener(listener: () -> Unit) {
        recyclerView.addLoadCallback(listener)
    }

    override fun canScroll(): Boolean = recyclerView.isVisibleToUser()

    override fun addAtTopListener(listener: (Boolean) -> Unit) {
        recyclerView.setVisibilityListener(listener)
    }

    override fun removeScrollListener() {
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
            scrollListener = null
        }
    }

    /**
     * Removing first keeps a single wrapper attached. The callback runs on every onScrolled call,
     * and dx and dy are dropped.
     */
    override fun replaceScrollListener(listener: () -> Unit) {
        removeScrollListener()
        val newListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                listener()
            }
        }
        scrollListener = newListener
        recyclerView.addOnScrollListener(newListener)
    }

    /**
     * The offset is the vertical scroll offset that RecyclerView computes, not a raw view scroll
     * position.
     */
    override fun getScrollOffset(): Int = recyclerView.computeVerticalScrollOffset()
}
