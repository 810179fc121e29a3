/*
 * Drives a view's horizontal slide from progress values between 0 and 1. The view starts one width
 * off to the left, and each higher progress animates translationX toward (progress - 1) × width.
 * Reaching 1 resets the view offscreen and invisible. Progress given before the view has a width
 * is held in pendingProgress and applied after the first layout with a non-zero width. A running
 * animation is cancelled on detach and on each new update.
 */
package ui.gesture

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import app.math.NumberUtils
import com.jakewharton.rxbinding2.view.RxView as RxViews
import app.uikit.AnimatorUtils
import kotlin.math.abs

/**
 * Slides the view in from the left as progress grows, and hides it again once progress reaches 1.
 */
class SlideOutAnimator(private val view: View) {
    companion object

    private var animator: Animator? = null

    /**
     * The highest progress applied so far; a full run resets it to 0.
     */
    private var progress = 0F

    /**
     * Only the latest value before ready is kept, and a pending 0 is never replayed.
     */
    private var pendingProgress = 0F
    private var ready = false

    init {
        RxViews.detaches(view).subscribe {
            animator?.let {
                AnimatorUtils.cancel(it, true)
                animator = null
            }
        }
        if (view.width > 0) {
            layoutOffscreen()
        } else {
            // take(1) uses only the first layout that has a width.
            RxViews.layouts(view).filter {
                view.width > 0
            }.take(1).subscribe {
                layoutOffscreen()
            }
        }
    }

    private fun layoutOffscreen() {
        ready = true
        view.translationX = -view.width.toFloat()
        if (pendingProgress > 0) {
            updateProgress(pendingProgress)
            pendingProgress = 0F
        }
    }

    fun updateProgress(p: Float) {
        if (!ready) {
            pendingProgress = p
            return
        }

        val newProgress = NumberUtils.clamp(p, 0F, 1F)
        // After 0.5, an update of 0.3 or 0.5 returns without moving the view.
        if (newProgress <= progress) return
        view.visibility = View.VISIBLE
        progress = newProgress

        animator?.let {
            AnimatorUtils.cancel(it, true)
            animator = null
        }
        val startX = view.translationX
        // With a width of 200, progress 0.5 gives -100 and progress 1 gives 0, which is fully in
        // view.
        val endX = (progress - 1) * view.width.toFloat()
        val anim = ObjectAnimator.ofFloat(view, "translationX", startX, endX)
        // Only a run that reaches full progress gets the reset listener.
        if (progress >= 1) {
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    progress = 0F
                    view.translationX = -view.width.toFloat()
                    view.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }
        // 1000 ms per full width, so moving 100 px on a 200 px view takes 500 ms.
        anim.duration = (1000L * abs(endX - startX) / view.width).toLong()

        anim.start()
        animator = anim
    }
}
