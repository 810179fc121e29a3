/*
 * Turns vertical drags and flings on a view into a swipe. In normal mode the swipe resizes the
 * view between two rects; in reverse mode it drives a width through applyWidth. onTouchEvent
 * ignores landscape, lets the fling detector claim the gesture first, anchors the touch on
 * ACTION_DOWN, detects a drag on ACTION_MOVE, applies progress while dragging, and on release
 * commits or cancels through finishSwipe. Resize listeners get progress in [0, 1], then -2 when
 * the swipe opens or -1 when it closes. In normal mode, setRects must be called before a drag,
 * since both rects start empty.
 */
package swipe

import android.content.res.Configuration
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import android.animation.RectEvaluator
import app.util.ScreenMetrics
import app.util.StatusBarUtils
import kotlin.math.pow

/**
 * 手势处理相关
 */
open class SwipeGestureHelper protected constructor(private val animView: View, private val reverse: Boolean) {
    /**
     * The prev values are the anchor: they follow the finger until a drag is detected, then stay
     * fixed so progress measures distance from that point.
     */
    private var prevTouchX = 0f
    private var prevTouchY = 0f
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Paging touch slop in pixels; vertical travel must exceed it before a drag starts.
     */
    private val touchSlop: Int
    private var dragging = false
    private var startRect: Rect = Rect()
    private var endRect: Rect = Rect()
    private val resizeListeners = mutableListOf<(Float) -> Unit>()
    private val gestureDetector: GestureDetectorCompat
    private val layoutParams: ViewGroup.MarginLayoutParams

    init {
        // Position is kept in margins, so a view with other layout params is rejected at
        // construction.
        if (animView.layoutParams !is ViewGroup.MarginLayoutParams) {
            throw IllegalStateException("anim view should has MarginLayoutParams")
        }
        layoutParams = animView.layoutParams as ViewGroup.MarginLayoutParams
        gestureDetector = GestureDetectorCompat(animView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (!isSwipeAllowed) {
                    return false
                }

                // Vertical speed must exceed twice the horizontal and be over 1000 px/s downward,
                // or over 1000 either way in reverse, and both hooks must agree. Example:
                // velocityY 1500, velocityX 400 qualifies; velocityY -1500 qualifies only in
                // reverse.
                if (Math.abs(velocityY) > 2 * Math.abs(velocityX)
                        && (velocityY > 1000 || reverse && Math.abs(velocityY) > 1000)
                        && shouldStartSwipe(velocityY > 0)
                        && canFinishSwipe(true, velocityY > 0)) {
                    resizeListeners.forEach { it.invoke(-2f) }
                    onSwipeOpen()
                    return true
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })
        touchSlop = ViewConfiguration.get(animView.context).scaledPagingTouchSlop
    }

    private fun updateDragState(): Boolean {
        if (!dragging) {
            // Normal mode counts only downward travel; reverse counts either direction. Example
            // with slop 16: dy 30, dx 10 gives 30 > 20 and 30 > 16, so dragging starts; dy -30
            // starts it only in reverse.
            val isVertical = if (reverse) Math.abs(touchY - prevTouchY) else touchY - prevTouchY
            dragging = Math.abs(touchY - prevTouchY) > 2 * Math.abs(touchX - prevTouchX) && isVertical > touchSlop
        }
        return dragging
    }

    /**
     * Normal mode needs a non-empty rect built from the margins and layout size; reverse mode
     * always allows the swipe.
     */
    private val isSwipeAllowed: Boolean
        get() = !currentRect.isEmpty || reverse

    /**
     * 滑动时是否允许禁止
     *
     * @param isFling 是否触发快速滑动
     * @param forward 是否向下滑动
     */
    protected open fun canFinishSwipe(isFling: Boolean, forward: Boolean): Boolean = throw NullPointerException()

    /**
     * Receives true when the movement is downward relative to the anchor.
     */
    protected open fun shouldStartSwipe(swipeUp: Boolean): Boolean = throw NullPointerException()

    /**
     * Called on each ACTION_DOWN that reaches the when block in portrait.
     */
    protected open fun onSwipeStart(): Unit = throw NullPointerException()

    protected open fun onSwipeOpen(): Unit = throw NullPointerException()

    protected open fun onSwipeClose(): Unit = throw NullPointerException()

    /**
     * Rebuilt on every read; a negative layout width or height, as MATCH_PARENT or WRAP_CONTENT
     * give, yields an empty rect.
     */
    private val currentRect: Rect
        private get() {
            val left = layoutParams.leftMargin
            val top = layoutParams.topMargin
            return Rect(left, top, left + layoutParams.width, top + layoutParams.height)
        }
    private val progress: Float
        private get() {
            // Distance from the anchor over half the content height, clamped to [0, 1], or to [-1,
            // 1] in reverse. Example: with content height 2000, moving 600 px down gives 0.6.
            val progress = (touchY - prevTouchY) / (ScreenMetrics.contentHeight / 2)
            return Math.max(if (reverse) -1f else 0f, Math.min(1f, progress))
        }

    private fun isPortrait(): Boolean {
        return animView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * The only output of reverse mode; the width is negative for upward drags.
     */
    protected open fun applyWidth(width: Int): Unit = throw NullPointerException()

    private fun finishSwipe(): Boolean {
        if (!isSwipeAllowed) {
            return false
        }
        // Commits at 60% or more of absolute progress when the hook agrees; the direction passed
        // is whether the finger ended below the anchor.
        val needClose = Math.abs(progress) >= .6f && canFinishSwipe(false, touchY > prevTouchY)
        resizeListeners.forEach { it(if (needClose) -2.0f else -1.0f) }
        if (needClose) {
            onSwipeOpen()
        } else {
            onSwipeClose()
        }

        return needClose
    }

    private fun applyProgress() {
        val progress = progress
        if (reverse) {
            // scale = 0.8·p·(1−|p|/3)². Example: p = 0.6 gives 0.48·0.64 ≈ 0.307 of half the
            // height below the status bar.
            val scale = .8f * progress * (1 - (Math.abs(progress) / 3.0f)).toDouble().pow(2.0).toFloat()
            applyWidth((ScreenMetrics.heightBelowStatusBar / 2 * scale).toInt())
        } else {
            applyRect(animView, progress, startRect, endRect)
        }

        // Listeners receive the magnitude, so reverse drags upward also report positive values.
        resizeListeners.forEach { it(Math.abs(progress)) }
    }

    private fun saveTouchPosition() {
        prevTouchX = touchX
        prevTouchY = touchY
    }

    fun addResizeListener(resizeListener: (Float) -> Unit) {
        resizeListeners.add(resizeListener)
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        // Landscape touches are not consumed and leave the state unchanged.
        if (!isPortrait()) {
            return false
        }
        // When the detector reports the event handled, as onFling does after opening, the drag is
        // dropped without finishSwipe.
        if (gestureDetector.onTouchEvent(event)) {
            dragging = false
            return true
        }
        touchX = event.rawX
        // Raw Y minus the status bar inset, which progress then measures against.
        touchY = event.rawY - StatusBarUtils.getDefaultInset()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onSwipeStart()
                saveTouchPosition()
            }
            // A release with no active drag falls through and returns false.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                return finishSwipe()
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    applyProgress()
                } else if (shouldStartSwipe(touchY > prevTouchY)) {
                    if (updateDragState()) {
                        saveTouchPosition()
                    }
                } else {
                    // When the hook refuses, the anchor follows the finger, so a later drag is
                    // measured from where it became allowed.
                    saveTouchPosition()
                }

            }
            else -> {
            }
        }
        // True while dragging, so the caller consumes the event.
        return dragging
    }

    fun setRects(startRect: Rect, endRect: Rect) {
        // Stored by reference, so later changes to these Rect objects affect subsequent drags.
        this.startRect = startRect
        this.endRect = endRect
    }

    companion object {
        /**
         * Writes size and margins, then requests layout; views without MarginLayoutParams throw
         * ClassCastException.
         */
        fun applyLayout(view: View, width: Int, height: Int, leftMargin: Int, topMargin: Int) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = width
            layoutParams.height = height
            layoutParams.leftMargin = leftMargin
            layoutParams.topMargin = topMargin
            view.requestLayout()
        }

        fun applyRect(view: View, progress: Float, startRect: Rect, endRect: Rect): Rect {
            // Each edge is interpolated linearly. Example: progress 0.5 between (0,0,100,100) and
            // (100,200,300,400) gives (50,100,200,250).
            val rect = RectEvaluator().evaluate(progress, startRect, endRect)
            applyLayout(view, rect.width(), rect.height(), rect.left, rect.top)
            return rect
        }
    }

}
