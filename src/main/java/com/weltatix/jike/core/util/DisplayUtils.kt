package com.weltatix.jike.core.util

import android.content.res.Resources

/**
 * Display units.
 */
object DisplayUtils {

    /** dp in pixels of this display, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    /** sp in pixels of this display (with the user's font scale), rounded. */
    @JvmStatic
    fun spToPx(sp: Float): Int = Math.round(sp * Resources.getSystem().displayMetrics.scaledDensity)
}
