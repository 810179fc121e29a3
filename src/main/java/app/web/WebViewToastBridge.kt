/*
 * Implements the toast bridge by mapping close, open-url and toast requests to finishing the
 * activity, navigating, and showing a styled info toast.
 */
package app.web

import android.content.Context
import app.toast.ToastAlert
import app.toast.ToastAlertStyle as ToastStyle
import app.util.finishActivity
import bridge.ToastBridge
import route.Navigator

open class WebViewToastBridge(
    private val context: Context
) : ToastBridge {

    override fun closePage() {
        context.finishActivity()
    }

    override fun openUrl(url: String) {
        Navigator.openUrl(context, url)
    }

    override fun showToast(message: String, duration: Int) {
        // Duration 0 maps to 3000 ms; any other value, negatives included, maps to 5000 ms.
        ToastAlert.showStyled(context, message,
            ToastStyle.infoStyle.copy(duration = if (duration == 0) 3000L else 5000L))
    }
}
