package helper

import android.app.Activity
import app.toast.ToastAlert

/**
 * Back on a root screen: the first press asks to press again, a second press within two seconds
 * runs the exit.
 */
object BackPressInterceptor {

    private var lastPressTime = 0L

    fun intercept(activity: Activity, onExit: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastPressTime < 2000) {
            lastPressTime = 0L
            onExit()
        } else {
            lastPressTime = now
            ToastAlert.showStyled(activity, "再按一次退出")
        }
    }
}
