package effect

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Gives a view press feedback: it dims while touched and returns on release or cancel. */
object TouchEffects {
    @SuppressLint("ClickableViewAccessibility")
    fun attach(view: View, effect: TouchEffect) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = effect.pressedAlpha
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }
}
