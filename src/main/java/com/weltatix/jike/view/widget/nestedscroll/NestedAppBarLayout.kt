/*
 * Lets an AppBarLayout inside a NestedCoordinatorLayout be dragged and flung directly, and pushes
 * each step of that movement through the coordinator's own nested-scroll chain so an outer nested
 * parent can take part. The Behavior reads touch events, moves the bar with setTopAndBottomOffset
 * and tells its listeners itself. It offers each drag or fling step to the outer parent before and
 * after the bar consumes it. Nested scrolls from the content child are recorded so a drag can be
 * refused while that child can still scroll up. The bar's helper methods reach the Behavior
 * through its CoordinatorLayout.LayoutParams and do nothing if another behavior is set there.
 */
package com.weltatix.jike.view.widget.nestedscroll

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class NestedAppBarLayout(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    /**
     * Keeps its own copy of registered listeners, because applyScrollOffset moves the bar directly
     * and calls notifyOffsetChanged rather than relying on the base class to report offsets.
     */
    private val listeners = ArrayList<OnOffsetChangedListener>()

    private fun notifyOffsetChanged(offset: Int) {
        listeners.forEach { it.onOffsetChanged(this@NestedAppBarLayout, offset) }
    }

    /**
     * 结束惯性滚动
     */
    fun cancelBehaviorFling() {
        ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? Behavior?)?.cancelFling(this@NestedAppBarLayout)
    }

    /**
     * Add and remove must both go through these overrides, or the local list and the base class
     * list drift apart.
     */
    override fun addOnOffsetChangedListener(listener: OnOffsetChangedListener) {
        super.addOnOffsetChangedListener(listener)
        listeners.add(listener)
    }

    /**
     * Builds a fresh Behavior on every call; the helper methods below use the instance stored in
     * the layout params, not this return value.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        return Behavior()
    }

    override fun removeOnOffsetChangedListener(listener: OnOffsetChangedListener?) {
        super.removeOnOffsetChangedListener(listener)
        listeners.remove(listener)
    }

    /**
     * 设置是否允许展开
     */
    fun setScrollEnable(enable: Boolean) {
        ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? Behavior?)?.setScrollEnabled(enable)
    }

    /**
     * 设置可展开范围, 超出当前范围将无法下拉
     */
    fun setScrollableRect(rect: Rect?) {
        ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? Behavior?)?.setScrollableRect2(rect)
    }

    /**
     * Dragging starts in onInterceptTouchEvent or onTouchEvent once the slop is passed, a release
     * hands the velocity to flingAppBar, and FlingRunnable then feeds frame deltas to
     * dispatchScroll until the scroller finishes.
     */
    class Behavior : AppBarLayout.Behavior() {
        /**
         * Last Y used for deltas; it is shifted by any window offset the outer nested parent
         * reports, so a moving container does not count as finger movement.
         */
        private var lastTouchY: Int = 0
        private var isDragging = false
        private var activePointerId = MotionEvent.INVALID_POINTER_ID
        private var velocityTracker: VelocityTracker? = null
        /**
         * Negative until ensureTouchSlop reads the real value on the first touch event.
         */
        private var touchSlop = -1
        private var flingRunnable: Runnable? = null
        private var scroller: OverScroller? = null
        // 是否可滑动
        private var scrollEnabled = true
        // 可滑动范围
        private var scrollableRect: Rect? = null

        // 滑动的 View, 用于判断其滑动到顶部后才允许拖动
        private var nestedScrollTarget: WeakReference<View>? = null

        /**
         * Reused on every step so no arrays are allocated while dragging; each use clears them
         * first.
         */
        private val tempOffsets = intArrayOf(0, 0)
        private val tempConsumed = intArrayOf(0, 0)

        /**
         * Replaces any pending fling, then flings from the current offset, with the offset kept
         * between min and max. With scroller unset, a new OverScroller is created on each call.
         */
        private fun flingAppBar(coordinator: CoordinatorLayout, abl: AppBarLayout, min: Int, max: Int, velocity: Float): Boolean {
            if (flingRunnable != null) {
                abl.removeCallbacks(flingRunnable)
                flingRunnable = null
            }
            var overScroller = scroller
            if (overScroller == null) {
                overScroller = OverScroller(abl.context)
            }
            overScroller.fling(
                    0,
                    topAndBottomOffset,
                    0,
                    velocity.roundToInt(),
                    0,
                    0,
                    min,
                    max
            )
            // If the scroller reports no movement, the fling ends at once and no non-touch nested
            // scroll is left open.
            return if (overScroller.computeScrollOffset()) {
                (coordinator as NestedCoordinatorLayout).startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, 1)
                FlingRunnable(coordinator, abl, this, overScroller).also {
                    flingRunnable = it
                    ViewCompat.postOnAnimation(abl, it)
                }
                true
            } else {
                stopFling(coordinator)
                false
            }
        }

        private fun startDrag(coordinator: CoordinatorLayout) {
            if (!isDragging) {
                isDragging = true
                (coordinator as NestedCoordinatorLayout).startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }
        }

        private fun stopDrag(coordinator: CoordinatorLayout) {
            if (isDragging) {
                isDragging = false
                (coordinator as NestedCoordinatorLayout).stopNestedScroll(ViewCompat.TYPE_TOUCH)
            }
        }

        private fun stopFling(coordinator: CoordinatorLayout) {
            (coordinator as NestedCoordinatorLayout).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }

        private fun resetTouch(coordinator: CoordinatorLayout) {
            stopDrag(coordinator)
            activePointerId = MotionEvent.INVALID_POINTER_ID
            recycleVelocityTracker()
        }

        /**
         * A new touch stops any fling and drag. Tracking (pointer, start Y, velocity tracker) only
         * begins when the point lies in the bar, inside scrollableRect if one is set, and canDrag
         * allows it. Otherwise activePointerId and the tracker stay as they were.
         */
        private fun onTouchDown(coordinator: CoordinatorLayout, abl: AppBarLayout, event: MotionEvent) {
            cancelFling(abl)
            stopDrag(coordinator)
            val x = event.x.toInt()
            val y = event.y.toInt()
            if (coordinator.isPointInChildBounds(abl, x, y)) {
                scrollableRect?.apply {
                    if (!contains(x, y)) {
                        return
                    }
                }
                if (canDrag()) {
                    lastTouchY = y
                    activePointerId = event.getPointerId(event.actionIndex)
                    initVelocityTracker()
                }
            }
        }

        private fun initVelocityTracker() {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
        }

        private fun recycleVelocityTracker() {
            velocityTracker?.apply {
                recycle()
                velocityTracker = null
            }
        }

        /**
         * Fling step: the outer parent gets first claim on offset, the bar takes what it can of
         * the rest, and the remainder is reported as unconsumed. Positive offset collapses the
         * bar.
         */
        private fun dispatchScroll(coordinator: CoordinatorLayout, abl: AppBarLayout, offset: Int) {
            tempConsumed.fill(0)
            val nested = coordinator as NestedCoordinatorLayout
            // 子 View 在 fling 过程中可能未处理完全部滚动
            nested.dispatchNestedPreScroll(0, offset, tempConsumed, null, ViewCompat.TYPE_NON_TOUCH)
            val offsetConsumed = tempConsumed[1]
            val unconsumed = offset - offsetConsumed
            val consumed = applyScrollOffset(abl, unconsumed)

            nested.dispatchNestedScroll(0, offsetConsumed + consumed, 0, unconsumed - consumed, null, ViewCompat.TYPE_NON_TOUCH)
        }

        /**
         * Clamps the new offset to [-totalScrollRange, 0] and returns the part applied, in the
         * sign of offset. Example: range 300, offset -100, input 250 gives a target of -350,
         * clamped to -300, so dist is -200 and 200 is returned.
         */
        private fun applyScrollOffset(abl: AppBarLayout, offset: Int): Int {
            val dist = (topAndBottomOffset - offset).coerceIn(-abl.totalScrollRange, 0) - topAndBottomOffset
            setTopAndBottomOffset(topAndBottomOffset + dist)
            (abl as NestedAppBarLayout).notifyOffsetChanged(topAndBottomOffset)
            return -dist
        }

        private fun ensureTouchSlop(view: View) {
            if (touchSlop < 0) {
                touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
            }
        }

        /**
         * Disabled scrolling always refuses. With a recorded nested target, dragging is allowed
         * only when that view is hidden or already at its top. With none recorded, dragging is
         * allowed.
         */
        private fun canDrag(): Boolean {
            return when {
                !scrollEnabled -> false
                else -> nestedScrollTarget?.get()?.let { !it.isShown || !it.canScrollVertically(-1) }
                        ?: true
            }
        }

        /**
         * Once dragging, every move is taken at once. Otherwise the bar intercepts only after a
         * tracked pointer has moved beyond the slop.
         */
        override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
            ensureTouchSlop(parent)
            if (ev.action == MotionEvent.ACTION_MOVE && isDragging) {
                return true
            }
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> onTouchDown(parent, child, ev)
                MotionEvent.ACTION_MOVE -> {
                    val pointerId = activePointerId
                    if (pointerId != MotionEvent.INVALID_POINTER_ID) {
                        val pointerIndex = ev.findPointerIndex(pointerId)
                        if (pointerIndex != -1) {
                            val y = ev.getY(pointerIndex).toInt()
                            if (Math.abs(y - lastTouchY) > touchSlop) {
                                startDrag(parent)
                                lastTouchY = y
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> resetTouch(parent)
            }
            // The velocity tracker is null unless onTouchDown accepted the touch, so untracked
            // gestures add nothing.
            velocityTracker?.addMovement(ev)

            return isDragging
        }

        override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
            ensureTouchSlop(parent)
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> onTouchDown(parent, child, ev)
                MotionEvent.ACTION_MOVE -> {
                    val activePointerIndex = ev.findPointerIndex(activePointerId)
                    if (activePointerIndex == -1) {
                        return false
                    }

                    val y = ev.getY(activePointerIndex).toInt()
                    // Positive dy means the finger moved up, which collapses the bar.
                    var dy = lastTouchY - y
                    if (!isDragging && Math.abs(dy) > touchSlop) {
                        startDrag(parent)
                        // The slop is removed from the first delta so the bar does not jump.
                        // Example: lastTouchY 500, y 480, slop 8 gives dy 20, reduced to 12.
                        dy = if (dy > 0) dy - touchSlop else dy + touchSlop
                    }
                    if (isDragging) {
                        val nested = parent as NestedCoordinatorLayout
                        nested.scrollState = 1
                        tempConsumed.fill(0)
                        tempOffsets.fill(0)
                        // The outer parent consumes first; its window offset is removed from
                        // lastTouchY so the next delta is measured against the moved view.
                        nested.dispatchNestedPreScroll(0, dy, tempConsumed, tempOffsets, ViewCompat.TYPE_TOUCH)
                        lastTouchY = y - tempOffsets[1]
                        val consumed = applyScrollOffset(child, dy - tempConsumed[1])
                        // 消耗剩余部分
                        tempOffsets.fill(0)
                        val consumedY = tempConsumed[1] + consumed
                        // Whatever the bar could not take is offered to the outer parent as
                        // unconsumed scroll, and its window offset is again removed from
                        // lastTouchY.
                        nested.dispatchNestedScroll(0, consumedY, 0, dy - consumedY, tempOffsets, ViewCompat.TYPE_TOUCH)
                        lastTouchY -= tempOffsets[1]
                    }
                }
                MotionEvent.ACTION_UP -> {
                    velocityTracker?.apply {
                        addMovement(ev)
                        // Velocity in pixels per second. A positive (downward) value raises the
                        // offset toward 0, expanding the bar.
                        computeCurrentVelocity(1000)

                        flingAppBar(parent, child, -child.totalScrollRange, 0, getYVelocity(activePointerId))
                    }
                    // resetTouch recycles the tracker, so the addMovement after the when block
                    // skips the up event.
                    resetTouch(parent)
                }
                MotionEvent.ACTION_CANCEL -> resetTouch(parent)
            }
            velocityTracker?.addMovement(ev)

            return true
        }

        /**
         * 设置可展开范围, 超出当前范围将无法下拉
         */
        fun setScrollableRect2(rect: Rect?) {
            scrollableRect = rect
        }

        /**
         * 设置是否允许展开
         */
        fun setScrollEnabled(enable: Boolean) {
            scrollEnabled = enable
        }

        /**
         * 结束惯性滚动
         */
        fun cancelFling(appbar: AppBarLayout) {
            // Ends the non-touch nested scroll only when a fling was pending, so a second call
            // does nothing.
            if (flingRunnable != null) {
                appbar.removeCallbacks(flingRunnable)
                flingRunnable = null
                (appbar.parent as? CoordinatorLayout)?.let { stopFling(it) }
            }
        }

        /**
         * 向上滚动时由 AppBar 自身先消耗
         */
        override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
            // Only upward content scroll collapses the bar first. The base class's pre-scroll
            // handling is not called, so downward scroll stays with the child.
            if (dy > 0) {
                consumed[1] = applyScrollOffset(child, dy)
            }
        }

        /**
         * After the base class expands the bar with the child's leftover downward scroll, the
         * actual movement is moved from unconsumed to consumed and passed up. Example:
         * dyUnconsumed -50 and top moving from -100 to -70 gives realOffset -30, dispatched as 30
         * more consumed and -20 unconsumed.
         */
        override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
            val preOffset = child.top
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
            if (dyUnconsumed < 0) {
                val realOffset = preOffset - child.top
                // 把 AppBar 实际消耗的距离计入 dyConsumed
                (coordinatorLayout as NestedCoordinatorLayout).dispatchNestedScroll(dxConsumed, dyConsumed + realOffset, dxUnconsumed, dyUnconsumed - realOffset, null, type)
            }
        }

        /**
         * Accepts every nested scroll, whatever the base class decides, and forgets the previous
         * target until this scroll stops.
         */
        override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
            nestedScrollTarget = null
            super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
            return true
        }

        override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
            super.onStopNestedScroll(coordinatorLayout, abl, target, type)
            // Held weakly so that a detached content view can still be collected.
            nestedScrollTarget = WeakReference(target)
        }

        class FlingRunnable(private val coordinator: CoordinatorLayout, private val appbar: AppBarLayout, private val behavior: NestedAppBarLayout.Behavior, private val scroller: OverScroller) : Runnable {
            private var lastY: Int = scroller.startY

            override fun run() {
                if (scroller.computeScrollOffset()) {
                    val y = scroller.currY
                    // Scroller Y rises as the bar expands, so lastY minus y is negative when
                    // expanding, matching dispatchScroll's convention.
                    val dy = lastY - y
                    lastY = y
                    behavior.dispatchScroll(coordinator, appbar, dy)
                    ViewCompat.postOnAnimation(appbar, this)
                } else {
                    // When the scroller finishes, the non-touch nested scroll is closed, but
                    // flingRunnable keeps its last value.
                    behavior.stopFling(coordinator)
                }
            }
        }
    }
}
