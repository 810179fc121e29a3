/*
 * Shows a bottom info toast that does not time out, naming the current API environment whenever it
 * is not production.
 */
package app.devtools

import android.content.Context
import app.toast.ToastAlert
import app.toast.ToastPosition
import app.toast.ToastAlertStyle as ToastStyle
import envhost.ApiEnvs

class DebugEnvNotifier(private val context: Context) {

    /**
     * Stops repeated calls from stacking toasts; only dismiss clears it.
     */
    private var notified = false

    /**
     * 如果不是 release，显示环境提醒
     */
    fun notifyIfNotRelease() {
        if (!ApiEnvs.isProd && !notified) {
            val msg = "当前为 ${ApiEnvs.currentEnv} 环境，请切换到正式环境发布"
            ToastAlert.showStyled(
                context,
                msg,
                ToastStyle.infoStyle.copy(
                    duration = Long.MAX_VALUE,
                    position = ToastPosition.BOTTOM
                )
            )
            notified = true
        }
    }

    fun dismiss() {
        // Resetting the flag first lets the next notifyIfNotRelease call show the toast again.
        notified = false
        ToastAlert.dismiss(context)
    }
}
