package page

import adapter.BaseLoadMoreAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.data.client.TrackableItem
import list.ListItem

/**
 * A page that shows one paged list. Subclasses supply the list, its adapter and, optionally, the
 * pull-to-refresh layout that hosts the list; the page puts them into its content and loads the
 * first page when it is first shown.
 */
abstract class PagedListBase<T : ListItem<*>> : BasePage() {

    /**
     * The layout that hosts the list, or null when the list is put into the page directly.
     */
    var refreshLayout: T? = null
        private set

    /**
     * The view that holds the list (or its refresh layout) inside the page's content.
     */
    protected lateinit var contentContainer: ViewGroup
        private set

    /**
     * The page's list; subclasses may set it while they build it in [createRecyclerView].
     */
    var recyclerView: RgRecyclerView<*>
        get() = fragmentRecyclerView
        set(value) {
            fragmentRecyclerView = value
        }

    protected abstract fun createAdapter(): BaseLoadMoreAdapter<*, *>

    protected abstract fun createRecyclerView(): RgRecyclerView<*>

    protected open fun createRefreshLayout(): T? = null

    /**
     * False keeps the list to its first page.
     */
    protected open fun isLoadMoreEnabled(): Boolean = true

    /**
     * {icon, message} of the empty view; null means no empty view. An id of 0 hides that part.
     */
    protected open fun emptyTipRes(): IntArray? = null

    protected open fun createEmptyView(container: FrameLayout): View? {
        val resIds = emptyTipRes() ?: return null
        val view = LayoutInflater.from(container.context).inflate(R.layout.list_item_empty, container, false)
        val icon = view.findViewById<ImageView>(R.id.img_icon)
        val message = view.findViewById<TextView>(R.id.tv_message)
        val iconRes = resIds.getOrElse(0) { 0 }
        val messageRes = resIds.getOrElse(1) { 0 }
        icon?.visibility = if (iconRes > 0) View.VISIBLE else View.GONE
        if (iconRes > 0) icon?.setImageResource(iconRes)
        message?.visibility = if (messageRes > 0) View.VISIBLE else View.GONE
        if (messageRes > 0) message?.setText(messageRes)
        return view
    }

    /**
     * True defers the first load (for example while the page is not shown).
     */
    protected open fun shouldSuspendLoading(): Boolean = false

    /**
     * Whether the list may load its next page before the end is reached.
     */
    protected open fun isPreloadEnabled(): Boolean = false

    /**
     * Runs once the list, its adapter and its refresh layout are in place.
     */
    protected open fun setupView(view: View) {}

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return if (getLayoutId() > 0) super.createContentView(inflater, container) else FrameLayout(inflater.context)
    }

    /**
     * The list goes into the view with id `container` when the page layout has one, else into the
     * root of the page.
     */
    override fun onViewReady(rootView: View) {
        contentContainer = rootView.findViewById<ViewGroup?>(R.id.container) ?: rootView as ViewGroup
        val adapter = createAdapter()
        val recyclerView = createRecyclerView()
        fragmentAdapter = adapter
        fragmentRecyclerView = recyclerView
        createEmptyView(FrameLayout(rootView.context))?.let { adapter.setEmptyView(it) }
        recyclerView.setAdapter(adapter)
        if (!isLoadMoreEnabled()) {
            recyclerView.setHasLoadMore(false)
        }
        val layout = createRefreshLayout()
        refreshLayout = layout
        if (layout != null) {
            @Suppress("UNCHECKED_CAST")
            (layout as ListItem<TrackableItem>).setRecyclerView(recyclerView as RgRecyclerView<TrackableItem>)
            contentContainer.addView(layout as View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            contentContainer.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setupView(rootView)
    }

    override fun shouldLoadFirst() = true

    override fun onFirstLoad() {
        if (!shouldSuspendLoading()) {
            reload()
        }
    }

    override fun onRefresh() {
        reload()
    }

    /**
     * Plays (true) or stops (false) the loading animation of the list's loading placeholder.
     */
    open fun setLoading(loading: Boolean) {
        fragmentAdapter.setLoadingAnimated(loading)
    }

    /**
     * Runs each time the list starts loading again from its first page.
     */
    protected open fun onLoadStart() {}

    /**
     * Loads the list again from its first page, through the refresh layout when there is one so
     * its header shows the progress.
     */
    fun reload() {
        if (!hasRecyclerView) {
            return
        }
        onLoadStart()
        val layout = refreshLayout
        if (layout != null) {
            layout.startRefresh()
        } else {
            fragmentRecyclerView.refreshData()
        }
    }
}
