package com.weltatix.jike.view.widget

import android.view.MotionEvent
import kotlin.math.abs

/**
 * Tells a horizontal pager inside a scrolling parent whether to keep the gesture from the parent:
 * from the first touch, and then as long as the finger moves more sideways than up or down.
 */
class TouchInterceptor {

    private var downX = 0f
    private var downY = 0f

    fun shouldDisallowIntercept(ev: MotionEvent): Boolean = when (ev.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
            downX = ev.x
            downY = ev.y
            true
        }
        MotionEvent.ACTION_MOVE -> abs(ev.x - downX) >= abs(ev.y - downY)
        else -> false
    }
}
