/*
 * Tracks a rightward drag that starts in the left edge strip. It reports drag progress (0 to 1)
 * and the finger's vertical position (0 to 1) through onSwipeListener. Touch events must reach
 * onTouchEvent in order, and ACTION_DOWN decides whether a gesture is accepted. On release the
 * drag either completes, which resets the offset and calls onFinished, or animates back to zero;
 * ACTION_CANCEL snaps back at once. A running settle animation blocks new gestures, and the
 * animation is cancelled when the view detaches.
 */
package swipeback

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.core.math.MathUtils
import view.doOnDetach

class SwipeTracker(private val view: View
    , private val onSwipeListener: ((absoluteY: Float, translate: Float) -> Unit)?
    , private var onFinished: (() -> Unit)?
    , private val onValidate: () -> Boolean
) {

    private val maxFlingVelocity = ViewConfiguration.get(view.context).scaledMaximumFlingVelocity.toFloat()

    private var startX = 0f

    /**
     * Holds drag progress as a fraction of the dismiss distance; it is clamped to 0..1 during
     * moves.
     */
    private var offsetX = 0f

    private var animator: ValueAnimator? = null

    private var velocityTracker: VelocityTracker? = null
    private var relativeY = .5f//top:0 bottom: 1

    init {
        view.doOnDetach {
            animator?.run {
                removeAllUpdateListeners()
                removeAllListeners()
                cancel()
            }
        }
    }

    //取消
    private fun settle(animated: Boolean) {
        if (animated) {
            // Animates from the current progress back to 0 over 150 ms, reporting each frame
            // through applyOffset.
            animator = ValueAnimator.ofFloat(offsetX, 0f)
                    .apply {
                        duration = 150
                        addUpdateListener {
                            val valueX = it.animatedValue as Float
                            applyOffset {
                                offsetX = valueX
                            }
                        }
                        start()
                    }
        } else {
            applyOffset {
                offsetX = 0f
            }
        }
    }

    //完成
    private fun complete() {
        settle(false)
        onFinished?.invoke()
    }

    /**
     * Every state change goes through here, so the listener always sees relativeY and offsetX
     * updated together.
     */
    private fun applyOffset(block: SwipeTracker.() -> Unit) {
        block(this)
        onSwipeListener?.invoke(relativeY, offsetX)
    }

    /**
     * Example: on a view 1080 px wide, a drag of 324 px or more counts as complete.
     */
    private fun getDismissDistance() = view.width * 0.3f

    private fun isAnimating() = animator?.isRunning ?: false

    fun getView() = view

    private fun resetTracking(swipeBack: Boolean, animation: Boolean) {
        velocityTracker?.run {
            clear()
            recycle()
        }
        velocityTracker = null
        if (swipeBack) complete() else settle(animation)
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!onValidate()) {
                    return false
                }
                // A gesture is tracked only if it starts inside the left edge strip while no
                // settle animation is running.
                if (isAnimating() || event.x >= SwipeThreshold.getThreshold()) {
                    return false
                }
                velocityTracker?.apply {
                    clear()
                } ?: run { velocityTracker = VelocityTracker.obtain() }
                startX = event.x
                applyOffset {
                    relativeY = event.y / view.height
                }
                velocityTracker?.addMovement(event)
            }
            MotionEvent.ACTION_MOVE -> {
                applyOffset {
                    // Example: with a dismiss distance of 300 px, moving 150 px right gives 0.5,
                    // and any leftward move gives 0.
                    offsetX = MathUtils.clamp((event.x - startX) / getDismissDistance(), 0f, 1f)
                    relativeY = event.y / view.height
                }
                velocityTracker?.addMovement(event)
            }
            MotionEvent.ACTION_UP -> {
                var swipeFinished = false

                // Travel of at least the dismiss distance completes the swipe. Otherwise a fling
                // whose x velocity exceeds 500 px/s does.
                if (Math.abs(event.x - startX) >= getDismissDistance()) {
                    swipeFinished = true
                } else {
                    velocityTracker?.run {
                        // Passing 1000 gives pixels per second, capped at the system's maximum
                        // fling velocity.
                        computeCurrentVelocity(1000, maxFlingVelocity)
                        swipeFinished = xVelocity > 500f
                    }
                }
                resetTracking(swipeFinished, true)
            }
            MotionEvent.ACTION_CANCEL -> {
                resetTracking(false, false)
            }
        }
        return true
    }
}
