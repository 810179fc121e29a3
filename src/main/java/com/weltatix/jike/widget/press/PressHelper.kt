package com.weltatix.jike.widget.press

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Shades a view in [RoundPressShape] while it is pressed. */
object PressHelper {

    fun bind(view: View, shape: RoundPressShape) = bindTarget(view, view, shape)

    /** While [trigger] is pressed, [target] shows the shade; the touch still goes on to the trigger's click. */
    @SuppressLint("ClickableViewAccessibility")
    fun bindTarget(trigger: View, target: View, shape: RoundPressShape) {
        val shade = shape.createDrawable()
        trigger.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    shade.setBounds(0, 0, target.width, target.height)
                    target.overlay.add(shade)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> target.overlay.remove(shade)
            }
            false
        }
    }
}
