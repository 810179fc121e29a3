/*
 * Wraps a FrameLayout so a `Shimmer` object, built from this view and its XML attributes, takes
 * over child drawing. `dispatchDraw` hands the canvas to `shimmer`, and `drawContent` gives the
 * children's normal drawing back to it through `ShimmerContainer`. `startShimmer` starts the
 * effect, and any loss of visibility queues a stop.
 */
package com.weltatix.jike.library.widget.view.shimmer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import shimmer.ShimmerContainer

class ShimmerFrameLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr),
    ShimmerContainer {
    private val shimmer = Shimmer(this, attrs)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // A ViewGroup is flagged as not drawing itself by default, so this opts the layout back
        // into its own draw pass.
        setWillNotDraw(false)
    }

    /**
     * Runs the plain FrameLayout child drawing that the overridden `dispatchDraw` below no longer
     * performs itself.
     */
    override fun drawContent(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    fun startShimmer() {
        shimmer.start()
    }

    fun stopShimmerOnLayout() {
        // `post` defers the stop to the message queue, so it runs after the current layout or draw
        // pass ends.
        post { shimmer.stop() }
    }

    override fun dispatchDraw(canvas: Canvas) {
        shimmer.draw(canvas)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Stops when any ancestor or the window hides this view, not only when its own visibility
        // changes.
        if (!isVisible) {
            stopShimmerOnLayout()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (getVisibility() != View.VISIBLE) {
            stopShimmerOnLayout()
        }
    }
}
