package viewutil

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.util.inflate as inflateIn
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import app.util.AppContext
import app.util.unwrapContext

fun Context.dimenPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * Inflates [id] with [parent] supplying layout params only; the caller adds the view.
 */
fun Context.inflate(@LayoutRes id: Int, parent: ViewGroup?): View = inflateIn(id, parent)

fun Activity.setNavigationBarColor2(@ColorInt color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.navigationBarColor = color
    }
}

/**
 * Whether both contexts belong to one activity (wrappers are looked through).
 */
fun isSameContext(a: Context, b: Context): Boolean = a.unwrapContext() === b.unwrapContext()

/**
 * The display's full height in pixels, system bars included.
 */
fun getRealScreenHeight(): Int {
    val wm = AppContext.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    wm.defaultDisplay.getRealMetrics(metrics)
    return metrics.heightPixels
}
