package com.weltatix.jike.core.util

import android.app.Activity
import android.content.res.Resources
import app.util.KeyboardUtils

/**
 * Screen measures and state.
 */
object ScreenUtils {

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun isKeyboardShown(activity: Activity): Boolean = KeyboardUtils.isKeyboardOpen(activity)
}
