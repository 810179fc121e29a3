package com.weltatix.jike.widget.press

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** The shade a pressed view shows: a translucent dark shape with corners of [radius] px. */
class RoundPressShape(private val radius: Int) {

    fun createDrawable(): Drawable = GradientDrawable().apply {
        setColor(Color.argb(0x33, 0, 0, 0))
        cornerRadius = radius.toFloat()
    }
}
