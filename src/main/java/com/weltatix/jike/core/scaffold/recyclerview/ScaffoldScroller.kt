package com.weltatix.jike.core.scaffold.recyclerview

import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * The smooth scroller of [BaseRecyclerView]. A scroll caused by a click runs at a constant speed
 * (its time grows with the distance); otherwise it decelerates.
 */
open class ScaffoldScroller(context: Context, private val becauseClick: Boolean) : LinearSmoothScroller(context) {

    private val pixelScale = calculateSpeedPerPixel(context.resources.displayMetrics)
    private val linearInterpolator = LinearInterpolator()

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
        val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
        val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
        val distance = Math.sqrt((dx * dx + dy * dy).toDouble()).toInt()
        val time = if (becauseClick) (distance * pixelScale).toInt() else calculateTimeForDeceleration(distance)
        if (time > 0) {
            action.update(-dx, -dy, time, if (becauseClick) linearInterpolator else mDecelerateInterpolator)
        }
    }

    /** Told once when a requested scroll ends: true if the list scrolled, false if it did not need to. */
    interface ScrollStateEvent {
        fun onScrollEnd(scrolled: Boolean)

        fun isBecauseClick(): Boolean
    }
}
