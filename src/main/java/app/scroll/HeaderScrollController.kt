package app.scroll

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import app.uikit.AnimatorUtils
import com.weltatix.jike.view.widget.nestedscroll.NestedCoordinatorLayout
import kotlin.math.abs

/**
 * Coordinates a collapsible header view sitting above a nested-scroll child.
 *
 * [offset] is always non-positive: `0` means the header is fully expanded and
 * `-(maxOffset)` means it is fully collapsed. The controller drives the
 * translation of the [headerView] provider and exposes hooks to animate to a
 * snapped target after scrolling finishes.
 */
class HeaderScrollController(
    private val headerView: () -> View?,
    private val onUpdate: () -> Unit,
) {
    companion object {
        private val interpolator = AccelerateDecelerateInterpolator()
    }

    private var offset: Int = 0
    private var animator: ValueAnimator? = null
    /**
     * Distance the header can collapse, for example 300 high with minimum 100 gives 200. It is 0
     * without a header view.
     */
    private val maxOffset: Int
        get() = headerView()?.let { it.height - it.minimumHeight } ?: 0


    private fun animateTo(value: Int, duration: Int) {
        // Returning here also leaves any running animation untouched.
        if (offset == value) return
        cancelAnimation()

        animator = ValueAnimator.ofInt(offset, value).apply {
            addUpdateListener { setOffset(it.animatedValue as Int) }
            interpolator = Companion.interpolator
            setDuration(duration.toLong())
        }.also {
            it.start()
        }
    }

    fun cancelAnimation() {
        animator?.run {
            AnimatorUtils.cancel(this, true)
            animator = null
        }
    }

    /**
     * Positive dy collapses the header first, never past -maxOffset: offset -150, max 200, dy 80
     * consumes 50. Negative dy expands it only under the target's scroll-state or fling condition,
     * never past 0: offset -30, dy -50 consumes -30.
     */
    private fun computeConsumed(target: View, dy: Int, type: Int): Int {
        headerView() ?: return 0
        val min = -maxOffset
        return when {
            dy > 0 && offset > min -> Math.min(dy, offset - min)
            dy < 0 && ((target as? NestedCoordinatorLayout)
                    ?.let { it.scrollState == 3 || (type == ViewCompat.TYPE_NON_TOUCH && abs(it.lastFlingVelocity) > 3000) } ?: false)
                    && offset < 0 -> Math.max(dy, offset)

            else -> 0
        }.also {
            // Subtracting consumed pixels moves the offset: consuming 50 takes -150 to -200.
            if (it != 0) setOffset(offset - it)
        }
    }

    /**
     * Updates the current offset (non-positive) and moves the provider view so
     * that its top matches it. [onUpdate] is invoked only when the header view
     * is present.
     */
    fun setOffset(value: Int) {
        offset = value
        headerView()?.let {
            // Shifts by the difference from the current top, so repeating the same value moves
            // nothing.
            it.offsetTopAndBottom(value - it.top)
            onUpdate()
        }
    }

    /** Re-applies the current [offset] without changing it. */
    fun refreshOffset() {
        setOffset(offset)
    }

    /**
     * Consumes [dy] on the nested scroll path when [target] is a
     * [NestedCoordinatorLayout] whose scroll state is not 1. Returns the
     * number of pixels consumed (0 when scrolling should flow to the child).
     */
    fun consumeNestedScroll(target: View, dy: Int, type: Int): Int {
        return if ((target as? NestedCoordinatorLayout)?.let { it.scrollState != 1 } == true) computeConsumed(target, dy, type) else 0
    }

    /** Animates the header back to fully expanded. */
    fun expand() {
        animateTo(0, 200)
    }

    /** Snaps the header to either fully collapsed or fully expanded, whichever is closer. */
    fun snapToNearest() {
        headerView() ?: return
        val max = maxOffset
        val current = abs(offset)
        // Picks the nearer end. Max 200 and offset -90 expand to 0 in 90*200/100 = 180 ms; offset
        // -150 collapses to -200 in 100 ms. coerceAtLeast(1) keeps the divisor nonzero when max is
        // 0 or 1.
        val target = if (current < max / 2) 0 else -max
        animateTo(target, abs(offset - target) * 200 / (max / 2).coerceAtLeast(1))
    }
}
