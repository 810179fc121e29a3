/*
 * Drives the slide offset of a RefreshViewLayout from scroll deltas and animations and reports
 * when a refresh should start. Every offset change goes through its setter, which pushes the value
 * to the view and notifies listeners. applyPullDelta raises the offset and consumeDelta takes it
 * back. release and finishRefresh animate it to 0 or to the view's refresh height.
 */
package app.scroll

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.lifecycle2.AnimatorListener
import app.uikit.AnimatorUtils
import io.belvinor.android.widget.slide.refresh.RefreshViewLayout

class RefreshSlideController(
    private val refreshView: () -> RefreshViewLayout?,
    private val onHeightUpdate: () -> Unit,
) {
    companion object {
        private val interpolator = DecelerateInterpolator()
    }

    private var pullOffset: Int = 0

    var offset: Int = 0
        /**
         * onHeightUpdate runs on every assignment, including same-value ones; onOffsetChanged runs
         * only when the value differs from the last one reported.
         */
        private set(value) {
            field = value
            withAttachedRefreshView {
                it.offset = offset
            }
            onHeightUpdate()
            if (lastOffset != value) {
                lastOffset = value
                onOffsetChanged?.invoke(value)
            }
        }
    private var lastOffset: Int = 0
    private var animator: ValueAnimator? = null
    /**
     * Passed to the refresh listener: cleared by startRefreshing and set back to true after each
     * trigger, so a refresh started that way reports false.
     */
    private var isRefreshing: Boolean = true
    /**
     * Set by triggerRefresh and cleared only by finishRefresh, so at most one refresh callback
     * fires between them.
     */
    private var hasRefreshed = false

    private var onOffsetChanged: ((Int) -> Unit)? = null
    private var onRefreshStateChanged: ((isRefresh: Boolean) -> Unit)? = null

    private val isOffsetPositive: Boolean
        get() = offset > 0

    /**
     * Returns false after resetting the view when the offset is not positive; otherwise returns
     * true with settling requested.
     */
    fun release(): Boolean {
        checkRefreshTrigger()
        return settle(false)
    }

    fun finishRefresh() {
        // Forces a collapse to 0, then allows the next trigger.
        settle(true)
        hasRefreshed = false
    }

    fun setPullOffset(offset: Int) {
        // RefreshViewLayout sizes itself from the screen height, so only the value is kept here.
        pullOffset = offset
    }

    fun applyPullDelta(dy: Int) {
        when {
            // Only negative deltas move the view; e.g. height 300, offset 250, dy -80 clamps to
            // -50, and with damp factor 2 the offset becomes 275.
            dy < 0 -> withAttachedRefreshView {
                if (offset < it.height) {
                    // Clamp to the remaining slide length so the view cannot
                    // be dragged past its own height
                    val clamped = Math.max(dy, -(it.height - offset))
                    offset = (offset - clamped / it.getDampFactor()).toInt()
                }
            }
        }
    }

    fun consumeDelta(dy: Int): Int {
        return when {
            dy > 0 && isOffsetPositive -> {
                // Upward scrolls take back slide first: offset 40, dy 100 consumes 40 and leaves
                // 60 for the caller.
                Math.min(dy, offset).also {
                    offset = offset - it
                }
            }

            else -> 0
        }
    }

    fun startRefreshing() {
        withAttachedRefreshView {
            // Nothing happens without a positive refresh height, and the refresh check waits for
            // the slide animation to end.
            it.heightCanRefresh.takeIf { it > 0 }?.let {
                animateOffset(it, 200, object : AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        checkRefreshTrigger()
                    }
                })
                isRefreshing = false
            }
        }
    }

    fun setOnRefreshListener(listener: (Boolean) -> Unit) {
        onRefreshStateChanged = listener
    }

    fun setOnOffsetChangedListener(listener: (Int) -> Unit) {
        onOffsetChanged = listener
    }

    private fun checkRefreshTrigger() {
        withAttachedRefreshView {
            if (it.releaseRefresh()) {
                triggerRefresh()
            }
        }
    }

    private fun triggerRefresh() {
        if (hasRefreshed) return
        hasRefreshed = true
        onRefreshStateChanged?.invoke(isRefreshing)
        isRefreshing = true
    }

    fun cancelAnimation() {
        animator?.run {
            AnimatorUtils.cancel(this, true)
            animator = null
        }
    }


    private fun settle(force: Boolean): Boolean {
        if (!isOffsetPositive) {
            withAttachedRefreshView {
                it.reset()
            }
            return false
        }
        withAttachedRefreshView {
            // Collapse fully unless the pull reached the refresh height
            val collapse = offset < it.heightCanRefresh || it.isCompleted() || force
            val target = if (collapse) 0 else it.heightCanRefresh
            // Height 300, offset 200, refresh height 150 gives target 150 over 50*150/300+150 =
            // 175 ms; a collapse also finishes and resets the layout.
            animateOffset(target, Math.abs(target - offset) * 150L / it.height + 150L, if (collapse) LayoutAnimListener(it) else null)
        }
        return true
    }

    private fun animateOffset(value: Int, duration: Long, listener: Animator.AnimatorListener?) {
        // With no view, or the offset already at the value, no animation runs, so
        // LayoutAnimListener's finish and reset are skipped.
        if (refreshView() == null) return
        if (offset != value) {
            cancelAnimation()
            animator = ValueAnimator.ofInt(offset, value).apply {
                // Each frame goes through the offset setter, so the view and listeners follow the
                // animation.
                addUpdateListener { offset = it.animatedValue as Int }
                interpolator = Companion.interpolator
                setDuration(duration)
                listener?.run {
                    addListener(listener)
                }
            }.also {
                it.start()
            }
        }
    }

    fun reapplyOffset() {
        // Re-runs the setter to push the current offset to the view again.
        offset = offset
    }

    private fun withAttachedRefreshView(action: (RefreshViewLayout) -> Unit) {
        // The provider is queried on each call, and a null view skips the action.
        refreshView()?.let(action)
    }

    class LayoutAnimListener(private val layout: RefreshViewLayout) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            layout.finishRefresh()
        }

        override fun onAnimationEnd(animation: Animator) {
            layout.reset()
        }
    }
}
