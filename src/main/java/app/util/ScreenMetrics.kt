/*
 * Reports screen sizes and brightness from the global app context, querying the system on every
 * read except for actionBarHeight. screenHeight uses getRealMetrics, the full display, while
 * realScreenHeight and screenWidth use getMetrics, the area available to the app.
 */
package app.util

import android.content.Context
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import app.theme.dipToPx

object ScreenMetrics {
    /**
     * 56 dip converted to pixels, computed once on first read without locking, so it is meant to
     * be read from one thread.
     */
    @JvmStatic
    val actionBarHeight by lazy(LazyThreadSafetyMode.NONE) { app.dipToPx(56) }

    /**
     * 全局屏幕亮度，范围是 0.0f ~ 1.0f，-1.0f 表示未读取到亮度
     * [0,255] => [0,1]
     */
    @JvmStatic
    val screenBrightness: Float get() {
        // Example: a stored 204 gives 204/255 = 0.8. With auto brightness on, the value is forced
        // to 127, about 0.5, even when the setting is missing. Otherwise a missing setting stays
        // -1 and returns -1f.
        var curBrightness = Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1)
        if (AndroidUtil.isAutoBrightnessEnabled()) {
            curBrightness = 127 // 1/2
        }
        return if (curBrightness == -1) -1f else curBrightness.toFloat() / 255
    }

    @JvmStatic
    val screenHeight: Int
        get() = getWindowMetrics().heightPixels

    private fun getWindowMetrics(): DisplayMetrics {
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(metrics)
        return metrics
    }

    @JvmStatic
    val contentHeight: Int
        get() = screenHeight - ScreenUtils.getTopDecorHeight()

    @JvmStatic
    val realScreenHeight: Int
        get() = getDisplayMetricsCompat().heightPixels

    @JvmStatic
    val heightBelowStatusBar: Int
        get() = realScreenHeight - statusBarHeight

    private fun getDisplayMetricsCompat(): DisplayMetrics {
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    @JvmStatic
    val screenWidth: Int
        get() = getDisplayMetricsCompat().widthPixels


    @JvmStatic
    val statusBarHeight: Int
        get() {
            val resId = app.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resId > 0) app.resources.getDimensionPixelSize(resId) else 0
        }
}
