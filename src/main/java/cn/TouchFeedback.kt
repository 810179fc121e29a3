package cn

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Shows a touch on a view: the view dims to the config's alpha while pressed; the touch goes on to the view. */
object TouchFeedback {
    @SuppressLint("ClickableViewAccessibility")
    fun attach(view: View, config: TouchFeedbackConfig) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = config.pressedAlpha
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }
}
