/*
 * Prompts the user to enable notifications when the page asks and notifications are currently off.
 * handle validates the payload and schedules showPermissionDialog on the shared handler two
 * seconds later. The dialog takes its texts from the payload, and its OK button opens the
 * notification settings.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.dialog.DialogBuilder
import app.logging.LogForest
import app.logging.warn
import app.services.ServiceLocator
import app.util.AndroidUtil
import app.core.JikeRouter
import com.weltatix.jike.library.utils.arch.AppLifecycle
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import theme.ImageUrls

class NotificationPermissionHandler(host: HybridHost) : HybridHandler(host) {

    override fun handle(action: HybridAction) {
        // When notifications are already enabled, nothing happens, not even logging.
        if (AndroidUtil.areNotificationsEnabled()) return
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadNotificationPermission::class.java)
        if (payload == null || !payload.isValid()) {
            LogForest.tag("IfWeb").warn("invalid payload")
            return
        }

        ServiceLocator.handler.postDelayed({
            showPermissionDialog(payload)
        }, 2000L)
    }

    private fun showPermissionDialog(payload: HybridPayloadNotificationPermission) {
        // The top activity is read when the delay fires, not at request time, and the dialog is
        // skipped if there is none.
        val activity = AppLifecycle.topActivity ?: return
        DialogBuilder.builder(activity)
            .setMessage(payload.message)
            .setImageUrl(ImageUrls.allowNotification)
            .setOkText(payload.positiveButtonText)
            .setNegativeText(payload.negativeButtonText)
            .setOkCallback { JikeRouter.openNotificationSettings(activity) }
            .apply {
                if (payload.hasTitle()) {
                    setTitle(payload.title)
                }
            }
            .create()
    }
}
