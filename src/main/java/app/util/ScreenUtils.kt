package app.util

import android.app.Activity
import android.content.res.Resources
import android.view.View
import com.weltatix.jike.library.utils.arch.AppLifecycle

object ScreenUtils {
    /**
     * 获取当前Activity的DecorView与内容区域的高度差
     *
     * @return 高度像素值
     */
    @JvmStatic
    fun getTopDecorHeight(): Int {
        // Returns 0 when no activity is on top.
        val activity = AppLifecycle.topActivity ?: return 0
        val decorView = activity.window.decorView
        val contentView = activity.window.decorView.findViewById<View>(android.R.id.content)
        // Heights are 0 before layout, so calling too early returns 0.
        return decorView.height - contentView.height
    }

    @JvmStatic
    fun isActivityUsable(activity: Activity): Boolean {
        return KeyboardUtils.isKeyboardOpen(activity)
    }

    fun getNavigationBarHeight(): Int {
        val resources = Resources.getSystem()
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // Identifier 0 means the system defines no such dimension. The pixel offset truncates
        // fractional values.
        return if (resourceId != 0) resources.getDimensionPixelOffset(resourceId) else 0
    }
}
