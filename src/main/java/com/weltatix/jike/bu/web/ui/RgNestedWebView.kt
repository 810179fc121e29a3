/*
 * A WebView that acts as a nested scrolling child on the vertical axis. During a touch it offers
 * each move to a nested scrolling parent. After the finger is released it runs its own
 * OverScroller fling, which FlingRunnable reports to the parent as non-touch scroll steps, one per
 * animation frame. Window shifts reported by the parent add up in nestedOffsetY so the velocity
 * tracker sees steady coordinates. Every touch event still reaches the WebView's own handling.
 */
package com.weltatix.jike.bu.web.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.NestedScrollingChild2
import app.web.WebViewToastBridge
import kotlin.math.abs
import kotlin.math.min

@SuppressLint("ViewConstructor")
class RgNestedWebView(context: Context, uiHost: WebViewToastBridge = WebViewToastBridge(context)) : RgWebView(context, uiHost), NestedScrollingChild2 {

    /**
     * Created before the init block runs, which matters because the overridden setter used there
     * writes to this helper.
     */
    private val childHelper = NestedScrollingChildHelper(this)

    /**
     * Reused output buffers for the nested scroll dispatches; index 1 holds the vertical value.
     */
    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)
    private val scroller: OverScroller
    /**
     * dy is lastTouchY minus the new y, so a finger moving up gives a positive dy.
     */
    private var lastTouchY: Int = 0
    /**
     * One tracker per gesture: obtained on DOWN, recycled in resetTouchState.
     */
    private var velocityTracker: VelocityTracker? = null
    private var minFlingVelocity: Int = 0
    private var maxFlingVelocity: Int = 0
    private var isTouchActive: Boolean = false
    /**
     * True only for a downward pull that began while the page was at its top; any upward move
     * clears it.
     */
    private var isBeingDragged: Boolean = false
    /**
     * Total window shift reported by the parent during the current gesture, cleared on each DOWN.
     */
    private var nestedOffsetY: Int = 0

    /**
     * Kept so stopFling can remove a queued frame.
     */
    private var flingRunnable: Runnable? = null

    init {
        // Goes through the overridden setter to childHelper.
        isNestedScrollingEnabled = true

        val vc = ViewConfiguration.get(context)

        minFlingVelocity = vc.scaledMinimumFlingVelocity
        maxFlingVelocity = vc.scaledMaximumFlingVelocity

        scroller = OverScroller(context)
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Runs after UP or CANCEL and ends only the touch-type nested scroll, so a fling that uses
     * TYPE_NON_TOUCH keeps running.
     */
    private fun resetTouchState() {
        isTouchActive = false
        isBeingDragged = false

        nestedOffsetY = 0

        recycleVelocityTracker()
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    /**
     * Called by FlingRunnable once per frame; no window offset is requested back.
     */
    private fun nestedScrollBy(dyConsumed: Int, dyUnconsumed: Int) {
        dispatchNestedScroll(
                0, dyConsumed,
                0, dyUnconsumed,
                null, ViewCompat.TYPE_NON_TOUCH
        )
    }

    /**
     * Velocity is positive for an upward finger, and the scroller gets it negated. Example:
     * velocity 2000 makes currY fall from 0, so FlingRunnable's dy = lastScrollY - currY comes out
     * positive, the same sign as an upward touch dy. The result is true whenever the scroller had
     * motion, even if the parent took the fling.
     */
    private fun startFling(velocity: Float): Boolean {
        var handle = false

        // Cancels any earlier fling so two runnables never drive the same scroller.
        stopFling()

        scroller.fling(
                0, 0,
                0, -velocity.toInt(),
                0, 0,
                Integer.MIN_VALUE, Integer.MAX_VALUE
        )

        if (scroller.computeScrollOffset()) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)

            // If the parent takes the whole fling in pre-fling, the local fling is cancelled.
            // Otherwise the parent is told it was consumed here, and FlingRunnable drives the
            // frames.
            if (!dispatchNestedPreFling(0f, velocity)) {
                dispatchNestedFling(0f, velocity, true)

                flingRunnable = FlingRunnable(this, this.scroller, velocity).also {
                    postOnAnimation(it)
                }
            } else {
                stopFling()
            }

            handle = true
        } else {
            stopFling()
        }

        return handle
    }

    private fun obtainVelocityTracker() {
        if (null == velocityTracker) velocityTracker = VelocityTracker.obtain()
    }

    /**
     * Each step checks its own state, so a call with no fling running only ends the non-touch
     * nested scroll.
     */
    private fun stopFling() {
        if (null != flingRunnable) {
            this@RgNestedWebView.removeCallbacks(flingRunnable)
            flingRunnable = null
        }

        if (!scroller.isFinished) scroller.abortAnimation()

        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        val pointerIndex = ev.actionIndex

        // The copy is shifted by nestedOffsetY so the tracker measures finger motion apart from
        // the view's own movement. Only the copy is shifted, and it is recycled below.
        val vtev = MotionEvent.obtain(ev)
        var canceled = false

        if (action == MotionEvent.ACTION_DOWN) nestedOffsetY = 0

        vtev.offsetLocation(0f, nestedOffsetY.toFloat())

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                obtainVelocityTracker()

                isTouchActive = true
                lastTouchY = ev.y.toInt()

                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)

                velocityTracker?.addMovement(vtev)

                // A new touch halts any running fling.
                stopFling()
            }
            MotionEvent.ACTION_MOVE -> {
                val y = ev.y

                var dy = lastTouchY - y.toInt()

                if (!isBeingDragged) {
                    isBeingDragged = dy < 0 && isAtTop()
                } else if (dy > 0) {
                    isBeingDragged = false
                }

                // Pulling down without a drag from the top stays with the page itself
                if (!isBeingDragged && dy <= 0) {
                    // lastTouchY still follows the finger so the next dy starts from here.
                    lastTouchY = y.toInt()
                } else {
                    // The parent may consume part of dy first and move this view in the window;
                    // that shift is carried into lastTouchY and the tracked event.
                    if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                        // Only what the parent left over is offered in the later
                        // dispatchNestedScroll.
                        dy -= scrollConsumed[1]

                        vtev.offsetLocation(0f, scrollOffset[1].toFloat())

                        nestedOffsetY += scrollOffset[1]
                    }

                    if (isTouchActive) {
                        this.lastTouchY = y.toInt() - scrollOffset[1]

                        // All of the remaining dy is reported as unconsumed, so the parent may
                        // scroll by it after the page.
                        if (dispatchNestedScroll(0, 0, 0, dy, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                            this.lastTouchY -= scrollOffset[1]
                            vtev.offsetLocation(0f, scrollOffset[1].toFloat())

                            nestedOffsetY += scrollOffset[1]
                        }
                    }
                }

                velocityTracker?.addMovement(vtev)
            }
            MotionEvent.ACTION_CANCEL -> canceled = true
            MotionEvent.ACTION_UP -> {
                velocityTracker?.let {
                    it.addMovement(vtev)
                    // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                    it.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())

                    // Negated so an upward finger gives a positive value. Example: a getYVelocity
                    // of -1500 becomes 1500, which exceeds a typical minimum and starts a fling.
                    val y = -it.getYVelocity(ev.getPointerId(pointerIndex))
                    if (abs(y) > minFlingVelocity) {
                        startFling(y)
                    }
                }

                // UP shares the reset with CANCEL.
                canceled = true
            }
        }

        if (canceled) resetTouchState()

        vtev.recycle()

        // The original, unshifted event always goes on to the WebView, so the page still scrolls
        // and gets its touches, and its return value is used.
        return super.onTouchEvent(ev)
    }

    /**
     * This method and the overrides below pass straight to childHelper, which tracks a parent
     * separately for touch and non-touch types.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return childHelper.startNestedScroll(axes, type)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        return childHelper.dispatchNestedPreScroll(
                dx, dy,
                consumed,
                offsetInWindow,
                type
        )
    }

    override fun dispatchNestedScroll(
            dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
            dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int
    ): Boolean {
        return childHelper.dispatchNestedScroll(
                dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed,
                offsetInWindow,
                type
        )
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    /**
     * Advances the scroller by one frame and splits the step between the page and the parent. It
     * reports the step, then reposts itself until the scroller finishes.
     */
    class FlingRunnable(
            private val owner: RgNestedWebView,
            private val scroller: OverScroller,
            private val velocity: Float
    ) : Runnable {

        private val consumed = IntArray(2)

        /**
         * Starts from the scroller's startY, which startFling sets to 0.
         */
        private var lastScrollY: Int = scroller.startY

        override fun run() {
            if (scroller.computeScrollOffset()) {
                // How far the page is scrolled down from its top, which caps the share of a
                // downward fling the page can take.
                val maxScrolledOffset = owner.scrollY
                val curScrollY = scroller.currY

                var dy = lastScrollY - curScrollY
                var unconsumed = 0

                if (velocity < 0f) {
                    // The page scrolls at most by its own offset; the rest goes on as unconsumed
                    val scrolled = -min(abs(dy), maxScrolledOffset)
                    // Example: dy -30 with scrollY 10 gives scrolled -10 and unconsumed -20.
                    unconsumed = dy - scrolled
                    dy = scrolled
                } else if (owner.dispatchNestedPreScroll(0, dy, consumed, null, ViewCompat.TYPE_NON_TOUCH)) {
                    // Here unconsumed holds what the parent took in pre-scroll, and dy keeps the
                    // rest.
                    dy -= consumed[1]
                    unconsumed = consumed[1]

                    // In each frame where the parent took a positive amount, the WebView is also
                    // flung at the release velocity.
                    if (unconsumed > 0) owner.flingScroll(0, velocity.toInt())
                }

                // Saving currY makes each dy the distance of one frame only.
                lastScrollY = curScrollY

                // Reported every frame, even when both values are zero.
                owner.nestedScrollBy(dy, unconsumed)
                owner.postOnAnimation(this)
            } else {
                // The final frame clears flingRunnable and ends the non-touch nested scroll.
                owner.stopFling()
            }
        }
    }
}
