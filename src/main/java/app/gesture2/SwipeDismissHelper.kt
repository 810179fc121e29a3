/*
 * Drives a swipe-to-dismiss gesture and slide animations for a Swipeable target, whose offset is 0
 * when fully shown and minus its max height when fully hidden. The host forwards intercept calls
 * first; once onInterceptTouch claims a gesture, onTouchEvent scrolls the target on each move and
 * on release either finishes it or animates it back. slideIn, slideOut and snapBack share one
 * animator slot and return early while it runs.
 */
package app.gesture2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator

class SwipeDismissHelper(private val target: Swipeable) {

    private val velocityTracker = VelocityTracker.obtain()

    private val maxFlingVelocity: Int
    private val touchSlop: Int

    private var downRawY = 0f
    private var lastRawY = 0f
    private var animator: ValueAnimator? = null

    /**
     * Fraction of the max height the target must be pulled up before release dismisses it: with a
     * max height of 1000, an offset of -250 passes (250 > 200) and -150 does not.
     */
    private val dismissRatio = .2f

    /**
     * Slop and fling cap come from the target's context, so getContext must already work while
     * this constructor runs.
     */
    init {
        val configuration = ViewConfiguration.get(target.getContext())
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        touchSlop = configuration.scaledTouchSlop
    }

    private fun isPastThreshold() = -target.getOffset() > target.getMaxHeight() * dismissRatio
    private fun isAnimating() = animator?.isRunning ?: false

    private fun animateWith(animator: ValueAnimator): ValueAnimator {
        animator.apply {
            duration = 250
            // Each frame writes the animated Int straight into the target's offset, over 250 ms
            // with easing at both ends.
            addUpdateListener { target.setOffset((it.animatedValue) as Int) }
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        return animator
    }

    private fun snapBack() {
        if (isAnimating()) return
        animator = animateWith(ValueAnimator.ofInt(target.getOffset(), 0))
    }

    // Grab intercept touch from view to see if we should take over the gesture.
    fun onInterceptTouch(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downRawY = ev.rawY
            MotionEvent.ACTION_MOVE -> {
                // Claims the gesture only after the finger has moved down more than the slop from
                // its down point and the target reports it cannot swipe; lastRawY is seeded so the
                // first move does not jump.
                if ((ev.rawY - downRawY) > touchSlop) {
                    if (!target.canSwipe()) {
                        lastRawY = ev.rawY
                        return true
                    }
                }
            }
        }
        return false
    }

    fun onTouchEvent(event: MotionEvent) {
        // Events arriving during an animation are dropped, the release included.
        if (isAnimating()) return

        event.offsetLocation(0f, target.getTouchOffset().toFloat())

        velocityTracker.addMovement(event)

        val rawY = event.rawY
        when (event.actionMasked) {

            MotionEvent.ACTION_MOVE -> {
                // Finger movement maps to the opposite scroll: moving up 30 px gives dy = -30 and
                // scrollBy(30).
                val dy = rawY - lastRawY
                target.scrollBy(-dy.toInt())
                lastRawY = rawY
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Velocity in pixels per second, capped at the system maximum; clearing the
                // tracker lets the next gesture start fresh.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocityY = velocityTracker.yVelocity
                velocityTracker.clear()

                // Positive yVelocity means downward movement, so a downward fling faster than 1000
                // px/s dismisses even below the distance threshold.
                if (isPastThreshold() || velocityY > 1000f) {
                    target.finish()
                } else {
                    snapBack()
                }
                lastRawY = rawY
            }
            else -> lastRawY = rawY
        }
    }

    fun slideIn() {
        if (isAnimating()) return
        animator = animateWith(ValueAnimator.ofInt(-target.getMaxHeight(), 0))

    }

    fun slideOut(endCallback: () -> Unit) {
        if (isAnimating()) return
        animator = ValueAnimator.ofInt(target.getOffset(), -target.getMaxHeight()).also {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    endCallback.invoke()
                }
            })
            animateWith(it)
        }
    }
}
