/*
 * Drives a pull-to-refresh view's vertical offset from touch deltas and animations. scrollBy moves
 * the offset, damped while it grows and undamped while it shrinks, and returns how much of the
 * delta it used; onRelease then settles to the trigger height or back to zero, and finishRefresh
 * closes it. Every offset change goes through applyOffset, which repositions the view and calls
 * updateCallback. The notified flag lets the state listener fire once until finishRefresh clears
 * it.
 */
package widget.slide

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import com.weltatix.jike.widget.anim.AnimatorHelper
import io.belvinor.android.widget.slide.refresh.RefreshViewLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SlideRefreshController(
    private val refreshView: () -> RefreshViewLayout?,
    private val updateCallback: () -> Unit
) {
    /**
     * Pull distance in pixels; zero puts the view's bottom edge at baseOffset, and positive values
     * count as pulled down.
     */
    var offset = 0
        private set
    private var headerHeight = 0
    private var baseOffset = 0
    private var notifyValue = true
    /**
     * Set when the listener fires and cleared only in finishRefresh, so further releases before
     * then do not notify again.
     */
    private var notified = false
    private var animator: Animator? = null
    private var stateListener: ((Boolean) -> Unit)? = null

    private fun notifyRefreshState() {
        if (notified) return
        notified = true
        stateListener?.invoke(notifyValue)
        notifyValue = true
    }

    private fun notifyIfReady() {
        refreshView()?.let {
            if (it.releaseRefresh()) notifyRefreshState()
        }
    }

    private fun cancelAnimator() {
        animator?.let {
            AnimatorHelper.cancel(it, true)
            animator = null
        }
    }

    private fun applyOffset(offset: Int) {
        this.offset = offset
        val view = refreshView()
        if (view != null) {
            view.offset = offset
            // Moves the view by the gap to its target top, baseOffset + offset - height; with
            // baseOffset 0, offset 50 and height 200 the top ends at -150.
            view.offsetTopAndBottom(baseOffset + offset - view.height - view.top)
        }
        updateCallback()
    }

    fun setBaseOffset(value: Int) {
        baseOffset = value
        applyOffset(offset)
    }

    fun setHeaderHeight(height: Int) {
        headerHeight = height
        refreshView()?.setRefreshHeight(height)
    }

    fun reapplyOffset() {
        applyOffset(offset)
    }

    fun cancelAnimation() = cancelAnimator()

    private fun animateOffset(
        targetValue: Int,
        duration: Long,
        listener: Animator.AnimatorListener?
    ) {
        val view = refreshView()
        if (view == null || targetValue == offset) return
        // Stops any running animation first so two animators never write the offset at once.
        cancelAnimator()
        ValueAnimator.ofInt(offset, targetValue).apply {
            addUpdateListener {
                val offset = it.animatedValue as Int
                applyOffset(offset)
            }
            interpolator = animationInterpolator
            this.duration = duration
        }.also {
            if (listener != null) it.addListener(listener)
            it.start()
            // Kept so cancelAnimator, reset and cancelAnimation can stop it later.
            animator = it
        }
    }

    private fun settle(closeRefresh: Boolean) {
        if (!isPulledDown()) {
            refreshView()?.reset()
            return
        }
        val view = refreshView() ?: return
        val target: Int
        val listener: Animator.AnimatorListener?
        if (offset < view.heightCanRefresh || view.isCompleted() || closeRefresh) {
            target = 0
            listener = RefreshAnimatorListener(view)
        } else {
            target = view.heightCanRefresh
            listener = null
        }
        // Scales with distance: height 200, offset 100, target 0 gives 100*150/200+150 = 225 ms.
        val duration = (abs(target - offset) * 150 / view.height + 150).toLong()
        animateOffset(target, duration, listener)
    }

    fun reset() = cancelAnimator()

    /** @return the consumed part of [deltaY], 0 if nothing was consumed */
    fun scrollBy(deltaY: Int, touchMode: Int): Int {
        val view = refreshView() ?: return 0
        // The pull limit is the view's current height, not the stored headerHeight field.
        val headerHeight = view.height
        return if (isUpward(deltaY)) {
            if (touchMode == 0 && offset < headerHeight) {
                // Caps growth at the height: height 200, offset 150, deltaY -80 gives resultY -50,
                // and a damp factor of 2 moves the offset to 175.
                val resultY = max(deltaY, -(headerHeight - offset))
                // The pull is damped by the refresh view's factor, which grows past the trigger distance.
                val curY = offset - resultY / view.getDampFactor()
                applyOffset(curY.toInt())
                resultY
            } else 0
        } else {
            if (deltaY > 0) {
                // Shrinking never goes below zero: offset 40, deltaY 100 consumes 40 and leaves
                // offset 0.
                val resultY = min(deltaY, offset)
                val curY = offset - resultY
                applyOffset(curY)
                resultY
            } else 0
        }
    }

    fun onRelease() {
        // Notifies before settling, and only when the view reports releaseRefresh as true.
        notifyIfReady()
        settle(false)
    }

    fun finishRefresh() {
        settle(true)
        // Cleared after settle so the next release can notify again.
        notified = false
    }

    fun setStateListener(listener: (refreshing: Boolean) -> Unit) {
        stateListener = listener
    }

    fun isPulledDown(): Boolean = offset > 0

    /**
     * @param dy:下滑为正，上滑为负
     */
    fun isUpward(dy: Int): Boolean = dy < 0

    /**
     * 下拉刷新 - 下拉动画
     */
    class RefreshAnimatorListener(private val layout: RefreshViewLayout) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            layout.reset()
        }

        override fun onAnimationRepeat(animator: Animator?) {}

        override fun onAnimationCancel(animator: Animator?) {}

        /**
         * The layout leaves its refreshing state as the close starts, and reset runs once the
         * close ends.
         */
        override fun onAnimationStart(animation: Animator) {
            layout.finishRefresh()
        }
    }

    companion object {
        private val animationInterpolator = DecelerateInterpolator()
    }
}
