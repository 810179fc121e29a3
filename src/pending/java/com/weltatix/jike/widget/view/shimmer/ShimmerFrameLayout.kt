/*
 * FrameLayout that hands its whole drawing pass to a ShimmerDrawer, which is given the view and
 * its XML attributes. The drawer reaches the real child drawing through drawChildren. The layout
 * stops the shimmer, deferred, once it or an ancestor stops being visible.
 */
package com.weltatix.jike.widget.view.shimmer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), BaseFragment {

    private val shimmerDrawer = ShimmerDrawer(this, attrs)

    init {
        //disable default behavior of ViewGroup which skips calling onDraw()
        setWillNotDraw(false)
    }

    fun startShimmer() {
        shimmerDrawer.startShimmer()
    }

    /**
     * The stop is posted to the view's message queue, so it runs after the current callback
     * instead of inside it.
     */
    fun stopShimmerDeferred() {
        post { shimmerDrawer.stopShimmer() }
    }

    /**
     * Uses super to reach FrameLayout's own child drawing, bypassing the dispatchDraw override
     * below.
     */
    override fun drawChildren(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        shimmerDrawer.draw(canvas)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (!isVisible) {
            stopShimmerDeferred()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Checks this view's own visibility, not changedView's, because changedView may be an
        // ancestor.
        if (getVisibility() != VISIBLE) {
            stopShimmerDeferred()
        }
    }
}
