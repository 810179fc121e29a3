package app.evronex

import android.content.res.Configuration
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import app.util.StatusBarUtils
import app.transition.AnimatorHelper
import app.util.ScreenMetrics
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Maps a downward drag or fling on animView to progress between startRect and endRect. On release
 * it either swipes forward or swipes back.
 */
internal open class SwipeDismissController(
    private val animView: View
) {

    // Member

    private val marginParams: ViewGroup.MarginLayoutParams

    private val gestureDetector: GestureDetectorCompat
    private val touchSlop: Int

    private var startX: Float = 0F
    private var startY: Float = 0F
    private var currentX: Float = 0F
    private var currentY: Float = 0F
    private var dragging: Boolean = false

    // Rects the anim view transitions between while dragging.
    @JvmField
    var startRect: Rect = Rect()
    private var endRect: Rect = Rect()

    // Initialization

    init {
        // Margins are read as the layout rect, so any other layout params fail construction.
        check(animView.layoutParams is ViewGroup.MarginLayoutParams) {
            "Anim view should has MarginLayoutParams"
        }
        marginParams = animView.layoutParams as ViewGroup.MarginLayoutParams

        gestureDetector = GestureDetectorCompat(
            animView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // The fling must be mostly vertical (|vy| > 2|vx|) and downward faster than
                    // 1000 px/s. So down is always true here.
                    if (computeLayoutRect().isEmpty.not() && abs(velocityY) > 2 * abs(velocityX) && velocityY > FLING_Y_VELOCITY_THRESHOLD) {
                        if (shouldTransition(true, velocityY > 0)) {
                            onSwipeForward(computeLayoutRect())
                            return true
                        }
                    }
                    return super.onFling(e1, e2, velocityX, velocityY)
                }
            })

        touchSlop = ViewConfiguration.get(animView.context).scaledPagingTouchSlop
    }

    // Functions

    private fun checkDragStart(): Boolean {
        // A drag starts only when motion is more vertical than horizontal and goes downward past
        // the slop. Upward motion never starts one.
        if (dragging.not() && abs(currentY - startY) > abs(currentX - startX) && currentY - startY > touchSlop) {
            dragging = true
        }
        return dragging
    }

    /**
     * For example, with a content height of 2000, a 600 px downward drag gives 600 / 1000 = 0.6,
     * which meets RELEASE_THRESHOLD.
     */
    private fun getProgress(): Float {
        // Downward drag distance relative to half the content height, clamped to [0, 1].
        return max(0f, min(1f, (currentY - startY) / (ScreenMetrics.contentHeight / 2)))
    }

    // Return true when transition to the other fragment, otherwise false.
    private fun onRelease(): Boolean {
        // If we haven't settled up the layout yet then just return.
        if (computeLayoutRect().isEmpty) {
            return false
        }

        // Swipe forward when the progress passes the release threshold
        // and the transition is allowed, otherwise swipe back.
        return if (abs(getProgress()) >= RELEASE_THRESHOLD && shouldTransition(false, currentY > startY)) {
            onSwipeForward(computeLayoutRect())
            true
        } else {
            onSwipeBack(computeLayoutRect())
            false
        }
    }

    // Progress is used to find the transitional animation values between start and end value states.
    private fun applyProgress() {
        val progress = getProgress()
        AnimatorHelper.applyProgress(animView, progress, startRect, endRect)
    }

    private fun recordStart() {
        startX = currentX
        startY = currentY
    }

    // Implemented by subclasses.
    protected open fun shouldTransition(ending: Boolean, down: Boolean): Boolean {
        // All three hooks throw here, so every subclass must override shouldTransition,
        // onSwipeForward and onSwipeBack.
        throw NullPointerException()
    }

    protected open fun onSwipeForward(layoutRect: Rect) {
        throw NullPointerException()
    }

    protected open fun onSwipeBack(layoutRect: Rect) {
        throw NullPointerException()
    }

    protected fun getStartRect(): Rect {
        return startRect
    }

    private fun computeLayoutRect(): Rect {
        return marginParams.let {
            // A view that fills its parent has no sized margin box, so startRect serves as its
            // layout rect instead.
            if (it.width == ViewGroup.LayoutParams.MATCH_PARENT && it.height == ViewGroup.LayoutParams.MATCH_PARENT) startRect else
                Rect(it.leftMargin, it.topMargin, it.leftMargin + it.width, it.topMargin + it.height)
        }
    }

    // Callbacks

    fun onTouchEvent(event: MotionEvent): Boolean {
        // Nothing is consumed outside portrait or before setRects has supplied non-empty rects.
        if (animView.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT
            || startRect.isEmpty || endRect.isEmpty
        ) {
            return false
        }

        // A recognised fling takes priority, and drag tracking skips this event.
        if (gestureDetector.onTouchEvent(event)) {
            dragging = false
            return true
        }

        currentX = event.rawX
        // The topOffset() shift applies to both startY and currentY, so their difference, and
        // therefore progress, is unaffected by it.
        currentY = event.rawY - StatusBarUtils.getDefaultInset()
        when (event.actionMasked) {
            // Record the initial value.
            MotionEvent.ACTION_DOWN -> {
                recordStart()
            }

            // Keep calculating progress value and apply to anim view, check when consider a drag begins.
            MotionEvent.ACTION_MOVE -> {
                when {
                    dragging -> {
                        applyProgress()
                    }

                    checkDragStart() -> {
                        // The start resets to the point where the drag was recognised, so progress
                        // begins at 0 rather than jumping by the slop distance.
                        recordStart()
                    }
                }
            }

            // Calculate the progress value with the final y axis, if it passes the threshold then swipe away to next screen.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // The event counts as consumed only when the release actually transitions.
                return onRelease()
            }
        }

        return dragging
    }

    // Accessory

    fun setRects(startRect: Rect, endRect: Rect) {
        // The rects are stored by reference, so later changes to the passed Rects, or to
        // getStartRect(), affect this controller.
        this.startRect = startRect
        this.endRect = endRect
    }

    // Companion

    companion object {
        // Minimum downward fling velocity that swipes to the other scene.
        private const val FLING_Y_VELOCITY_THRESHOLD = 1000F

        // As complimentary to fling gesture, when press and drag, 0.6f factor can be consider
        // as passing the release threshold in order to swipe away current scene
        private const val RELEASE_THRESHOLD = 0.6F
    }
}
