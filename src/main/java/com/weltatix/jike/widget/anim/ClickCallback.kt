package com.weltatix.jike.widget.anim

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Press feedback of a tapped view: it shrinks a little while pressed and springs back on release. */
open class ClickCallback {
    open fun onPressChanged(view: View, pressed: Boolean) {
        val scale = if (pressed) 0.95f else 1f
        view.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
    }
}

/** Plays [callback]'s press feedback on this view's touches; the touches still reach its click listener. */
@SuppressLint("ClickableViewAccessibility")
fun View.scale(callback: ClickCallback) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> callback.onPressChanged(view, true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callback.onPressChanged(view, false)
        }
        false
    }
}
