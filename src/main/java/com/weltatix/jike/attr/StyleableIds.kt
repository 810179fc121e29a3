package com.weltatix.jike.attr

import com.weltatix.jike.R

/** Styleables that the older views read by index. */
object StyleableIds {
    @JvmField
    val NavCircleIndicator: IntArray = R.styleable.NavCircleIndicator
}
