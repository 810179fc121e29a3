/*
 * Vibrates the device for the payload's duration; the page never gets a response, and an
 * unparseable payload is only logged.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import app.logging.LogForest
import app.services.ServiceLocator
import app.util.VibrationHelper

class VibrateHandler(host: HybridHost) : HybridHandler(host) {

    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadVibrate::class.java)
                ?: return LogForest.tag("IfWeb").error("invalid payload")
        VibrationHelper.vibrate(host.context, payload.duration)
    }
}
