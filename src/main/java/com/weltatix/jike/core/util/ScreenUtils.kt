package com.weltatix.jike.core.util

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import app.util.KeyboardUtils

/**
 * Screen measures and state.
 */
object ScreenUtils {

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun isKeyboardShown(activity: Activity): Boolean = KeyboardUtils.isKeyboardOpen(activity)

    /** Whether the status bar's icons can be set light or dark (Android 6 and later). */
    @JvmStatic
    fun isStatusBarSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Whether the screen is a tablet's (large or bigger; the secretary chat lifts its input over the keyboard there). */
    @JvmStatic
    fun isTablet(): Boolean = (Resources.getSystem().configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
