package com.weltatix.jike.widget.view.badge

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * One badge of a [BadgeImageView]: its image, drawn in the view's bottom-right corner over a disc
 * of [backgroundColor] (none when transparent).
 */
class BadgeInfo(@DrawableRes val drawableRes: Int, @ColorInt val backgroundColor: Int) {

    companion object {
        /** A white disc behind the badge, which keeps it apart from the picture. */
        @JvmStatic
        fun getDefaultColor(): Int = Color.WHITE

        @JvmStatic
        fun defaultStyle(): Int = getDefaultColor()
    }
}
