/*
 * RecyclerView base that expects a LinearLayoutManager and a BaseLoadMoreAdapter and casts to both
 * when it reads them. Scrolling to a position with a callback blocks touch, starts a
 * ScaledSmoothScroller, and stores a finish function. onScrollStateChanged calls that function
 * with true on the next idle state. A target already at the top finishes with false at once. Touch
 * blocking ends through a posted runnable, a one-second fallback, or the finish function. Fake
 * scroll listeners are a plain list notified only when notifyFakeScrollListeners is called.
 */
package com.weltatix.jike.library.mod_scaffold.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scheduling.ActivityPoster

open class BaseRecyclerView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Type -2 always takes one span. The lookup reads view.adapter on every call, so the
         * adapter must already be a BaseLoadMoreAdapter before layout runs.
         */
        private fun buildGridLayoutManager(view: BaseRecyclerView, spanCount: Int): GridLayoutManager {
            val ret = GridLayoutManager(view.context, spanCount)
            ret.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // If spanCount is 3, types -5 and aligned full-span types take 3 spans when
                // dataCount is 6 and 1 span when it is 7. Types -3 and -4 always take spanCount
                // spans.
                override fun getSpanSize(position: Int): Int {
                    val adapter = view.adapter
                    val type = adapter.getItemViewType(position)
                    if (type == -2) return 1
                    if (type == -5
                            || adapter.isLoadingType(type)) {
                        return if (adapter.dataCount % ret.spanCount == 0) ret.spanCount else 1
                    }
                    return if (type == -3 || type == -4) {
                        ret.spanCount
                    } else 1
                }
            })
            return ret
        }

        /**
         * Starts from v's parent, so v itself never matches; stops when a parent is not a View.
         */
        fun findRecyclerViewParent(v: View): BaseRecyclerView? {
            var cur = v.parent as? View
            while (null != cur) {
                if (cur is BaseRecyclerView) return cur
                cur = cur.parent as? View
            }
            return null
        }
    }

    /**
     * Holds the finish function of the latest scroll until onScrollStateChanged calls it with
     * true.
     */
    private var pendingCallback: ((Boolean) -> Unit)? = null

    /**
     * finishCallback reports only to a callback it can still remove here, so each added callback
     * gets one setState at most.
     */
    private val pendingListeners = ArrayList<ScaledSmoothScroller.ScrollCallback>()

    /**
     * While true, onTouchEvent consumes every event without passing it to RecyclerView.
     */
    private var touchBlocked = false

    private val unblockTouch = { touchBlocked = false }
    private val fakeScrollListeners = ArrayList<FakeScrollListener>()

    init {
        // Runs from init, before subclass properties are initialized, so an override of
        // createLayoutManager must not read them.
        layoutManager = createLayoutManager()
    }

    fun addFakeScrollListener(listener: FakeScrollListener) {
        fakeScrollListeners.add(listener)
    }

    protected fun createGridLayoutManager(spanCount: Int): GridLayoutManager {
        return buildGridLayoutManager(this, spanCount)
    }

    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    fun notifyFakeScrollListeners() {
        fakeScrollListeners.forEach {
            it.onFakeScroll()
        }
    }

    fun removeFakeScrollListener(listener: FakeScrollListener) {
        fakeScrollListeners.remove(listener)
    }

    fun scrollToTop() {
        scrollToPosition(0)
    }

    fun scrollToPositionWithCallback(position: Int, callback: ScaledSmoothScroller.ScrollCallback?) {
        val firstVisibleItemPosition = linearLayoutManager.itemCount
        // Only targets before itemCount are scrolled to. Otherwise the callback
        // gets false at once.
        if (position >= firstVisibleItemPosition) {
            callback?.setState(false)
            return
        }

        if (null != callback) pendingListeners.add(callback)

        fun finishCallback(consumed: Boolean) {
            // remove returns false for a callback that has already been finished, so a second
            // finish call does not report again.
            if (null != callback && pendingListeners.remove(callback)) {
                callback.setState(consumed)
            }
            touchBlocked = false
        }

        if (!isPositionAtTop(position)) {
            touchBlocked = true

            // Whether the scroller scrolls fast comes from the callback's isFinished; with no
            // callback it is false.
            val fastScroll = callback?.isFinished() ?: false
            object : ScaledSmoothScroller(context, fastScroll) {
                override fun calculateTimeForDeceleration(dx: Int): Int {
                    // Deceleration is fixed at 200 ms, and linear scroll time is cut to 60
                    // percent, e.g. 500 ms becomes 300.
                    return 200
                }

                override fun calculateTimeForScrolling(dx: Int): Int {
                    return (super.calculateTimeForScrolling(dx) * 0.6f).toInt()
                }

                override fun getVerticalSnapPreference(): Int {
                    // A preference of -1 is SNAP_TO_START, which aligns the target with the start
                    // edge, the same place isPositionAtTop checks.
                    return -1
                }

                override fun getHorizontalSnapPreference(): Int {
                    return -1
                }
            }.also {
                it.targetPosition = position
                // 移除正在滑动的状态
                stopScroll()
                linearLayoutManager.startSmoothScroll(it)
            }
            // onScrollStateChanged invokes this with true on the next SCROLL_STATE_IDLE.
            pendingCallback = ::finishCallback
            // The block is also lifted on the next post, so it only guards the moment the scroll
            // starts.
            ActivityPoster.post(context) { unblockTouch() }
            // 如果在 1 秒内没有调用 onScrollStateChanged，那么无论是不是真的滚动到了指定的位置，都移除 touch blocker。
            ActivityPoster.postDelayed(context, { unblockTouch() }, 1000)
        } else {
            // The target is already at the start edge: report false, clear the block, and leave
            // pendingCallback unset.
            finishCallback(false)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        // pendingCallback is cleared after it is called, so a later idle state does not report
        // twice.
        if (state == SCROLL_STATE_IDLE) {
            pendingCallback?.let {
                it(true)
                pendingCallback = null
            }
        }
    }

    open fun smoothScrollAndNotify(subscriber: ScaledSmoothScroller.ScrollCallback?) {
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
        // E.g. first visible 12, last 18: visibleCount is 6, the list jumps to position 5, then
        // the posted call smooth-scrolls to 0.
        val visibleCount = lastVisibleItem - firstVisibleItem
        // With more than 5 items above, scrollToPosition runs first with at most 5, and the smooth scroll to 0
        // is posted to start after it.
        if (firstVisibleItem > 5) {
            scrollToPosition(Math.min(visibleCount, 5))
            post { scrollToPositionWithCallback(0, subscriber) }
        } else if (linearLayoutManager.childCount == 0) {
            // No children are laid out, so there is nothing to scroll and the subscriber gets
            // false.
            subscriber?.setState(false)
        } else {
            scrollToPositionWithCallback(0, subscriber)
        }
    }

    /**
     * False when findViewByPosition returns no view for position. Otherwise, e.g. getDecoratedTop 24 minus topMargin 8 equals
     * paddingTop 16, so it counts as at top.
     */
    private fun isPositionAtTop(position: Int): Boolean {
        val linearLayoutManager = linearLayoutManager
        linearLayoutManager.findViewByPosition(position)?.let {
            val layoutParams = it.layoutParams as RecyclerView.LayoutParams
            val scrollOffset = if (linearLayoutManager.orientation != VERTICAL) {
                linearLayoutManager.getDecoratedLeft(it) - layoutParams.leftMargin
            } else {
                linearLayoutManager.getDecoratedTop(it) - layoutParams.topMargin
            }

            val expectedOffset = if (linearLayoutManager.orientation != VERTICAL) {
                linearLayoutManager.paddingLeft
            } else {
                linearLayoutManager.paddingTop
            }

            return scrollOffset == expectedOffset
        }
        return false
    }

    val linearLayoutManager: LinearLayoutManager
        get() = layoutManager as LinearLayoutManager

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Returning true consumes the event, so the list ignores drags while a programmatic scroll
        // runs.
        return if (touchBlocked) true else super.onTouchEvent(e)
    }

    override fun getAdapter(): BaseLoadMoreAdapter<*, *> {
        // Throws ClassCastException if no adapter is set or it is of another type.
        return super.getAdapter() as BaseLoadMoreAdapter<*, *>
    }

    interface FakeScrollListener {
        fun onFakeScroll()
    }
}
