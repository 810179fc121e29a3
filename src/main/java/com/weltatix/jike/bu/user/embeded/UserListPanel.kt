/*
 * Builds a swipeable list panel inside the given FrameLayout. The constructor inflates the layout,
 * adds it to the container, sets the title and wires the close button and touch events to a
 * SwipeDismissHelper, then asks the subclass for the recycler view and adapter. The panel's
 * position is the bottom margin of its root, which the helper reads and changes through the
 * Swipeable overrides. refreshLayout sizes the panel and asks the helper to slide it in;
 * dismissWithCallback asks it to slide out and then removes the view.
 */
package com.weltatix.jike.bu.user.embeded

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import adapter.BaseLoadMoreAdapter
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.InterceptConstraintLayout
import ui.binding.DividerItemBinding3
import ui.binding.InterceptLayoutBinding2
import app.gesture2.SwipeDismissHelper
import app.gesture2.Swipeable
import app.gesture2.ViewStyler
import kotlin.math.min
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.touches
import app.util.ContextUtils
import app.util.ScreenMetrics

abstract class UserListPanel(title: String, private val container: FrameLayout) : Swipeable {

    private val binding: InterceptLayoutBinding2 = InterceptLayoutBinding2.inflate(LayoutInflater.from(container.context), container, false)
    /**
     * Binds to the same root view as binding, so both bindings point into one view tree.
     */
    private val userListBinding = DividerItemBinding3.bind(binding.root)
    /**
     * Built on first use, which is the first touch, refresh or dismiss that reaches it.
     */
    private val controller by lazy { SwipeDismissHelper(this) }

    protected val root: InterceptConstraintLayout = binding.root
    private val titleLayout: RelativeLayout = userListBinding.bodyLayout
    private val titleView: TextView = userListBinding.label
    private val closeButton: ImageView = userListBinding.iconView
    private val divider: View = userListBinding.divider
    private val contentContainer: ViewGroup = userListBinding.leftContainer

    protected lateinit var adapter: BaseLoadMoreAdapter<*, *>
    protected lateinit var rv: RgRecyclerView<*>


    /**
     * The order matters: the root is attached before the recycler view is built, and
     * initRecyclerView calls the abstract factories from this constructor, so subclass overrides
     * run before the subclass's own property initializers.
     */
    init {
        container.addView(binding.root)
        titleView.text = title
        ViewStyler.applyStyle(root, titleLayout)

        closeButton.clicks().subscribe { finish() }

        root.touches().subscribe { controller.onTouchEvent(it) }
        // The intercept listener lets the helper decide whether to take a touch from the list
        // before the list sees it.
        root.setOnInterceptListener { controller.onInterceptTouch(it) }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        // rv is assigned first because canSwipe and refreshLayout read it.
        rv = createRecyclerView()
        adapter = createAdapter()

        rv.setAdapter(adapter)
        contentContainer.addView(rv)
    }

    protected abstract fun createRecyclerView(): RgRecyclerView<*>
    protected abstract fun createAdapter(): BaseLoadMoreAdapter<*, *>

    final override fun getContext(): Context = container.context

    override fun getTouchOffset(): Int {
        return container.top
    }

    /**
     * True while the list can still scroll up, that is, when it is not at its top.
     */
    override fun canSwipe(): Boolean {
        return rv.canScrollVertically(-1)
    }

    override fun setOffset(bottomMargin: Int) {
        (root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
        root.requestLayout()
    }

    /**
     * The result is kept in the range from -getMaxHeight() to 0. For example, with a max height of
     * 1000: a margin of -100 with delta 30 gives -70, delta 150 gives 50 which is clipped to 0,
     * and a margin of -950 with delta -100 gives -1050 which is clipped to -1000.
     */
    override fun scrollBy(delta: Int) {
        val newOffset = (root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin + delta
        val offset = min(newOffset, 0).coerceAtLeast(-getMaxHeight())
        setOffset(offset)
    }

    override fun finish() {
        ContextUtils.finishActivity(getContext())
    }

    override fun getOffset(): Int {
        return (root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    }

    /**
     * Example: a screen width of 1080 gives 1080 / 1.7777778 = 607.49, which is truncated to 607;
     * with a content height of 2000 the result is 1393.
     */
    override fun getMaxHeight(): Int {
        // content height minus a 16:9 area of the screen width
        val panelHeight = (ScreenMetrics.screenWidth / (16F / 9F)).toInt()
        return ScreenMetrics.contentHeight - panelHeight
    }

    /**
     * Height is set before the data reloads and the slide-in starts, so the helper works with the
     * final size.
     */
    open fun refreshLayout() {
        root.layoutParams.height = getMaxHeight()
        rv.refreshData()
        controller.slideIn()
    }

    fun dismissWithCallback(endCallback: () -> Unit) {
        // The view is removed, and the caller notified, only inside the slide-out completion, so
        // it stays visible until the helper finishes.
        controller.slideOut {
            container.removeView(root)
            endCallback()
        }
    }
}
