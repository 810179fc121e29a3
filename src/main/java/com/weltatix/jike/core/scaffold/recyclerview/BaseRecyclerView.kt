/*
 * Adds a notified smooth scroll to RecyclerView. scrollToTopThenNotify may jump near the top
 * first, then posts scrollToPositionAndNotify, which starts a snap-to-start scroller and stores
 * its finish callback in pendingCallback. The next idle state in onScrollStateChanged runs that
 * callback, which reports to the listener at most once by checking pendingRequests and clears
 * fakeScrolling. While fakeScrolling is set, touches are swallowed. Both helpers cast the layout
 * manager to LinearLayoutManager, so any replacement must be one or a subclass such as
 * GridLayoutManager.
 */
package com.weltatix.jike.core.scaffold.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.core.scaffold.recyclerview.ScaffoldScroller.ScrollStateEvent
import app.scheduling.ActivityPoster

/**
 * 基础的 RecyclerView
 */
open class BaseRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * While true, onTouchEvent consumes every touch. It is cleared by the finish callback and by
     * the two posted resets.
     */
    private var fakeScrolling = false
    private val mResetFakeScrolling: () -> Unit = { fakeScrolling = false }
    private val fakeScrollListeners = mutableListOf<FakeScrollListener>()

    private var pendingCallback: ((Boolean) -> Unit)? = null
    /**
     * A listener gets onScrollEnd only if removing it from this list succeeds, so a second finish
     * for the same request is ignored.
     */
    private val pendingRequests = mutableListOf<ScrollStateEvent?>()

    init {
        // This runs during construction, so an override of createLayoutManager cannot rely on the
        // subclass's own properties being set yet.
        layoutManager = createLayoutManager()
    }

    /**
     * 创建 layout 布局，默认是 [LinearLayoutManager]
     * 子类可以通过自定义它来使用不同的 layout
     */
    protected open fun createLayoutManager(): LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * 创建 Grid 布局
     * @param spanCount 分割的列数
     */
    protected fun createGridLayoutManager(spanCount: Int): GridLayoutManager {
        return buildGridLayoutManager(this, spanCount)
    }

    /**
     * The cast throws if no adapter is set or if the adapter is not a ScaffoldAdapter.
     */
    override fun getAdapter(): ScaffoldAdapter<*, *> {
        return super.getAdapter() as ScaffoldAdapter<*, *>
    }

    /**
     * 判断指定位置的条目是否已贴在列表起始处
     */
    private fun isItemAtTop(position: Int): Boolean {
        val layoutManager = this.linearLayoutManager

        // An item that is not laid out (off-screen) has no view, so it counts as not at the top.
        val itemView = layoutManager.findViewByPosition(position)
        if (itemView != null) {
            val p = itemView.layoutParams as RecyclerView.LayoutParams
            val isHorizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL
            if (isHorizontal) {
                return layoutManager.getDecoratedLeft(itemView) - p.leftMargin == layoutManager.paddingLeft
            } else {
                // The item is flush when its decorated edge minus its margin equals the padding.
                // For example, top 24, margin 8 and padding 16 gives 24 - 8 = 16, which is true.
                return layoutManager.getDecoratedTop(itemView) - p.topMargin == layoutManager.paddingTop
            }
        }
        return false
    }

    fun scrollToTop() {
        scrollToPosition(0)
    }

    fun scrollToPositionAndNotify(position: Int, l: ScrollStateEvent?) {
        val bottomIndex = linearLayoutManager.itemCount
        // A position past the end reports false at once and never registers the listener.
        if (position >= bottomIndex) {
            l?.onScrollEnd(false)
            return
        }

        l?.let { pendingRequests += it }

        val fb = { it: Boolean ->
            if (l != null && pendingRequests.remove(l)) {
                l.onScrollEnd(it)
            }
            fakeScrolling = false
        }

        // If the target is already flush, nothing scrolls, and the callback reports false.
        if (isItemAtTop(position)) {
            fb(false)
        } else {
            fakeScrolling = true

            val becauseClick = l != null && l.isBecauseClick()
            val scroller = object : ScaffoldScroller(context, becauseClick) {
                // The deceleration time is fixed at 200, and the scrolling time is 60% of the base
                // time. For example, a base time of 100 becomes 60.
                override fun calculateTimeForDeceleration(dx: Int): Int {
                    return 200
                }

                override fun calculateTimeForScrolling(dx: Int): Int {
                    return (super.calculateTimeForScrolling(dx) * 0.6f).toInt()
                }

                override fun getVerticalSnapPreference(): Int {
                    // -1 is LinearSmoothScroller.SNAP_TO_START, so the target ends aligned with
                    // the start edge.
                    return -1
                }

                override fun getHorizontalSnapPreference(): Int {
                    return -1
                }
            }
            scroller.targetPosition = position

            // Stopping the old scroll can fire an idle state before pendingCallback is replaced,
            // so that idle finishes the previous request, not this one.
            stopScroll()
            linearLayoutManager.startSmoothScroll(scroller)
            pendingCallback = fb
            // fakeScrolling is also lifted by these posted resets, not only by the idle callback.
            ActivityPoster.post(context) { mResetFakeScrolling() }
            ActivityPoster.postDelayed(context, { mResetFakeScrolling() }, 1000 /* 1 second */)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        // Any idle state runs the stored callback with true, including one that ends a user drag.
        // The callback is cleared after one use.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (pendingCallback != null) {
                pendingCallback?.invoke(true)
                pendingCallback = null
            }
        }
    }

    open fun scrollToTopThenNotify(l: ScrollStateEvent?) {
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()
        val delta = last - first
        val threshold = 5
        // Far down the list, the view first jumps to min(delta, 5). For example, first 40 and last
        // 47 jumps to 5. The animated scroll is posted so it starts after that layout.
        if (first > threshold) {
            scrollToPosition(Math.min(delta, threshold))
            post { this.scrollToPositionAndNotify(0, l) }
        } else {
            // With no children there is nothing to scroll, so the listener gets false.
            if (linearLayoutManager.childCount == 0) {
                l?.onScrollEnd(false)
            } else {
                scrollToPositionAndNotify(0, l)
            }
        }
    }

    fun addFakeScrollListener(l: FakeScrollListener) {
        fakeScrollListeners.add(l)
    }

    fun removeFakeScrollListener(l: FakeScrollListener) {
        fakeScrollListeners.remove(l)
    }

    /**
     * Listeners are called in the order they were added, and only when a caller invokes this.
     */
    fun notifyFakeScrollListeners() {
        fakeScrollListeners.forEach { it.onFakeScroll() }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return if (fakeScrolling) true else super.onTouchEvent(e)
    }

    val linearLayoutManager: LinearLayoutManager
        get() = layoutManager as LinearLayoutManager

    companion object {

        private fun buildGridLayoutManager(view: BaseRecyclerView, spanCount: Int): GridLayoutManager {
            val manager = GridLayoutManager(view.context, spanCount)
            manager.setSpanSizeLookup(GridSpanSizeLookup(view, manager))
            return manager
        }

        fun findRecyclerView(v: View): BaseRecyclerView? {
            // The search starts at the parent, so v itself is never returned. It gives the nearest
            // BaseRecyclerView ancestor, or null if there is none.
            var parent: View? = v.parent as? View
            while (parent != null) {
                if (parent is BaseRecyclerView) {
                    return parent
                }
                parent = parent.parent as? View
            }
            return null
        }

        /**
         * 根据条目类型决定所占列数，特殊类型的条目占满整行
         */
        private class GridSpanSizeLookup(
            private val view: BaseRecyclerView,
            private val manager: GridLayoutManager
        ) : GridLayoutManager.SpanSizeLookup() {

            override fun getSpanSize(position: Int): Int {
                val adapter = view.getAdapter()
                val sh = adapter.getViewType(position)
                // Type -2 is checked first, so it always takes one column even if isExtraViewType
                // would accept it.
                if (sh == -2) return 1
                if (sh == -5 || adapter.isExtraViewType(sh)) {
                    // With a span count of 5, these items span 5 columns for 10 data items and 1 column for
                    // 11.
                    return if (adapter.getDataCount() % manager.spanCount == 0) manager.spanCount else 1
                }
                // Types -3 and -4 always fill the whole row.
                if (sh == -3 || sh == -4) return manager.spanCount
                return 1
            }
        }
    }

    interface FakeScrollListener {
        fun onFakeScroll()
    }
}
