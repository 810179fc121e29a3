/*
 * Shows a native toast described by the web page. Sticky toasts go straight to showMessage. For
 * other toasts, the position, status and size strings are mapped to enum values, and unknown
 * strings fall back to TOP, INFO and LONG. A toast with an action title is shown with that action
 * and replies to the page only when the action is tapped.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.services.ServiceLocator
import app.toast.ToastAlertAction as ToastAction
import app.toast.ToastAlert
import app.toast.ToastPosition
import app.toast.ToastSize
import app.toast.ToastStatus
import app.toast.ToastAlertStyle as ToastStyle
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction

class ToastHandler(host: HybridHost) : HybridHandler(host) {

    override fun handle(action: HybridAction) {
        // Any exception while converting or showing is swallowed here. The inner returns leave
        // handle entirely, because the runCatching lambda is inline.
        runCatching {
            val toast = ServiceLocator.json.convert(action.payload, HybridToast::class.java) ?: return
            if (toast.isSticky) {
                ToastAlert.showMessage(toast.message)
                return
            }
            // A duration of zero or less becomes Long.MAX_VALUE, so 0 maps to Long.MAX_VALUE while
            // 3000 is kept as 3000.
            val style = ToastStyle(
                duration = if (toast.duration <= 0L) Long.MAX_VALUE else toast.duration,
                position = when (toast.position) {
                    "top" -> ToastPosition.TOP
                    "middle" -> ToastPosition.CENTER
                    "bottom" -> ToastPosition.BOTTOM
                    else -> ToastPosition.TOP
                },
                status = when (toast.status) {
                    "info" -> ToastStatus.INFO
                    "success" -> ToastStatus.SUCCESS
                    "warning" -> ToastStatus.WARNING
                    "highLevelInfo" -> ToastStatus.HIGH_LEVEL_INFO
                    "highLevelSuccess" -> ToastStatus.HIGH_LEVEL_SUCCESS
                    "highLevelWarning" -> ToastStatus.HIGH_LEVEL_WARNING
                    else -> ToastStatus.INFO
                },
                size = when (toast.size) {
                    "long" -> ToastSize.LONG
                    "short" -> ToastSize.SHORT
                    else -> ToastSize.LONG
                }
            )
            if (toast.actionTitle != null) {
                ToastAlert.showWithAction(
                    host.context,
                    toast.message,
                    ToastAction(toast.actionTitle!!, {
                        host.sendResponse(action.resolveSuccessPayload())
                    })
                )
            } else {
                ToastAlert.showStyled(host.context, toast.message, style)
            }
        }
    }
}
