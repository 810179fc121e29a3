package com.weltatix.jike.core.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager
import app.util.AppContext

/** The screen's size in pixels. */
object ScreenUtil {

    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenHeight(): Int = screenHeight()

    /** A debuggable build (the older about screen then shows the build's details). */
    @JvmStatic
    fun isDebug(): Boolean = app.util.AndroidUtil.isDebuggable()

    /** The display's full height, system bars included. */
    fun realScreenHeight(): Int {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (AppContext.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }
}
