/*
 * Tracks the last touch position to tell whether each new point moved mainly up or down, and
 * whether the finger is moving up.
 */
package com.weltatix.jike.bu.story.ui.widget

import android.view.MotionEvent
import kotlin.math.abs

class ScrollDirectionDetector {

    private var lastX = 0f
    private var lastY = 0f

    /**
     * 纵向滑动
     * */
    private var verticalScroll = false

    /**
     * 向上滑动时为 true
     * */
    private var upFlag = false

    val isScrollingUp: Boolean
        get() = upFlag

    val isVerticalScroll: Boolean
        get() = verticalScroll


    fun handleTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        // A movement counts as vertical when twice the y change is larger than the x change; for
        // example dy=10 and dx=15 gives 20 > 15.
        val vertical = abs(y - lastY) * 2 > abs(x - lastX)
        // Updated on every action, including ACTION_DOWN, where the delta is taken from the
        // previous stored point.
        upFlag = y - lastY < 0
        lastX = x
        lastY = y
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> verticalScroll = vertical
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Cleared when the gesture ends, so the first event of the next gesture is
                // compared against (0,0).
                lastX = 0f
                lastY = 0f
                verticalScroll = vertical
            }
            else -> {
            }
        }

        return verticalScroll
    }
}
