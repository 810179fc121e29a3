/*
 * A paged list base that loads once it becomes user-visible and passes scroll offsets and
 * load-more events to optional callbacks. Subclasses call bindDataListener and addScrollListener
 * on their recycler to connect those callbacks.
 */
package page

import list.ListItem
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import listener.DataListener

/**
 * 列表页
 */
abstract class ListPage : PagedListBase<ListItem<*>>() {

    /**
     * Receives the total vertical scroll offset after each scroll event.
     */
    var scrollOffsetCallback: ((Int) -> Unit)? = null

    /**
     * Called on load-more once bindDataListener has been applied.
     */
    var loadCallback: (() -> Unit)? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Passes the accumulated offset, not the per-event dy.
            scrollOffsetCallback?.invoke(recyclerView.computeVerticalScrollOffset())
        }
    }

    protected fun bindDataListener(recyclerView: RgRecyclerView<*>) {
        recyclerView.setDataListener(object : DataListener {
            override fun onDataRequest(callback: () -> Any?) {
                // Data requests run at once on the calling thread.
                callback.invoke()
            }

            override fun onLoadMore() {
                this@ListPage.loadCallback?.invoke()
            }
        })
    }

    protected fun addScrollListener(recyclerView: RgRecyclerView<*>) {
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Loading is suspended whenever this page or its parent is not user-visible.
     */
    override fun shouldSuspendLoading(): Boolean {
        return !getUserVisible()
    }

    /**
     * With canDisplay false, the page counts as displayable only while user-visible, so BasePage
     * defers the first load until then.
     */
    override fun canDisplay() = false

    override fun shouldLoadFirst() = true

    override fun isPreloadEnabled() = false
}
