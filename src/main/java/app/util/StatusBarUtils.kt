/*
 * Adjusts an activity's system bars: colors, light or dark icons, and the padding or margins that
 * keep views clear of the status and action bars. Height math comes from ScreenMetrics. Most
 * methods read the decor view's systemUiVisibility and OR in or mask out single flags, so other
 * flags survive. setTransparentNavigation is the exception and overwrites them all.
 * setStatusBarDarkMode applies the standard light-status flag and then a vendor path chosen by
 * DeviceFlags.
 */
package app.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import app.device.DeviceFlags
import app.logging.LogForest
import app.theme.getColor
import com.weltatix.jike.library.utils.R

object StatusBarUtils {

    /**
     * Status bar height plus action bar height.
     */
    @JvmStatic
    fun getTopInset() = ScreenMetrics.actionBarHeight + ScreenMetrics.statusBarHeight

    @JvmStatic
    fun getStatusBarHeight() = ScreenMetrics.statusBarHeight

    @JvmStatic
    fun getDefaultInset() = 0

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setTransparentStatusBar(activity: Activity) {
        // statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent flag cleared.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.statusBarColor = Color.TRANSPARENT
        // Lets the layout extend under the now transparent status bar.
        setLayoutFullscreen(activity.window.decorView)
    }


    @JvmStatic
    fun applyToolbarInset(toolbar: View) {
        // The toolbar grows by the status bar height while its minimum stays at the action bar
        // height. Its top padding pushes the content below the status bar. Each call adds the
        // status bar height to the top padding again.
        val layoutParams: ViewGroup.LayoutParams = toolbar.layoutParams
        layoutParams.height = ScreenMetrics.statusBarHeight + ScreenMetrics.actionBarHeight
        toolbar.layoutParams = layoutParams
        toolbar.minimumHeight = ScreenMetrics.actionBarHeight
        toolbar.setPadding(
            toolbar.paddingLeft,
            toolbar.paddingTop + ScreenMetrics.statusBarHeight,
            toolbar.paddingRight,
            toolbar.paddingBottom
        )
    }

    @JvmStatic
    fun setLayoutFullscreen(view: View) {
        var systemUiVisibility = view.systemUiVisibility
        // LAYOUT_STABLE keeps the reported insets fixed when bars change. LAYOUT_FULLSCREEN lets
        // content draw behind the status bar.
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        view.systemUiVisibility = systemUiVisibility
    }

    @JvmStatic
    private fun setMeizuDarkStatusBarIcon(activity: Activity, dark: Boolean) {
        try {
            val lp = activity.window.attributes
            // Reads a static bit and the window's flag field by reflection, sets or clears that
            // bit, then reassigns attributes so the window applies it. Missing fields throw and
            // are only logged.
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            if (dark) {
                value = value or bit
            } else {
                value = value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            activity.window.attributes = lp
        } catch (e: Exception) {
            LogForest.logError(throwable = e)
        }
    }

    @JvmStatic
    @SuppressLint("PrivateApi")
    private fun setMiuiDarkStatusBarIcon(activity: Activity, dark: Boolean) {
        val clazz = activity.window.javaClass
        try {
            val clazzMiuiWindowManagerLayoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val darkModeFlag = clazzMiuiWindowManagerLayoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                .getInt(clazzMiuiWindowManagerLayoutParams)
            val method = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            // setExtraFlags takes a value and a mask. Using darkModeFlag as the mask means only
            // that bit changes, set when dark and cleared otherwise.
            method.invoke(activity.window, if (dark) darkModeFlag else 0, darkModeFlag)
        } catch (e: Exception) {
            LogForest.logError(throwable = e)
        }
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.O)
    fun setNavigationBarDarkMode(activity: Activity, dark: Boolean) {
        if (SdkVersion.isAtLeastO) {
            // Non-dark mode uses the bg_body_base_1 color with the light-navigation flag, which
            // gives dark icons. Dark mode uses black with the flag cleared.
            if (!dark) {
                activity.window.navigationBarColor = getColor(activity, R.color.bg_body_base_1)
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                activity.window.navigationBarColor = Color.BLACK
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.O)
    fun setNavigationBarColor(activity: Activity, @ColorInt color: Int) {
        if (SdkVersion.isAtLeastO) {
            activity.window.navigationBarColor = color
            // The light-navigation flag is set whatever color is passed.
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    @JvmStatic
    fun applyTopMargin(view: View) {
        // Throws ClassCastException if the view's layout params are not MarginLayoutParams.
        val lp: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = ScreenMetrics.statusBarHeight + ScreenMetrics.actionBarHeight
        view.layoutParams = lp
    }

    @JvmStatic
    fun applyContentPadding(activity: Activity) {
        activity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        val contentView = ContextUtils.getContentView(activity)
        // Padding is copied from the content view plus the status bar height and applied to its
        // first child. Nothing happens when there is no child.
        val target = contentView.getChildAt(0) as ViewGroup?
        target?.setPadding(
            contentView.paddingLeft, contentView.paddingTop + ScreenMetrics.statusBarHeight,
            contentView.paddingRight, contentView.paddingBottom
        )
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
    }

    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity, dark: Boolean): Boolean {
        var result = false

        // 内容延伸到状态栏下
        activity.window.decorView.systemUiVisibility =
            activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // 状态栏图标深浅色
        if (dark) {
            // LIGHT_STATUS_BAR draws dark icons, so dark=true means dark icons on a light bar.
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        // The method returns true whenever it gets this far; vendor failures below do not change
        // the result.
        result = true

        // 魅族 FLYME 设置
        if (DeviceFlags.isBrandUnknown) {
            setMeizuDarkStatusBarIcon(activity, dark)
        } else {
            if (DeviceFlags.isRedmi) {
                // MIUI
                setMiuiDarkStatusBarIcon(activity, dark)
            }
        }
        return result
    }

    @JvmStatic
    fun setStatusBarIconColor(activity: Activity, @ColorInt color: Int) {
        // Any color except the white resource gives dark icons; only that exact white gives light
        // ones.
        setStatusBarDarkMode(activity, color != getColor(activity, R.color.white))
    }

    fun setTransparentNavigation(activity: Activity) {
        activity.window.apply {
            // Assignment replaces every earlier systemUiVisibility flag, including the light-icon
            // and fullscreen flags set by other methods.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = Color.TRANSPARENT
        }
    }
}

/**
 * Pushes the view below the status bar and action bar, as [StatusBarUtils.applyTopMargin].
 */
fun View.applyTopMargin() = StatusBarUtils.applyTopMargin(this)
