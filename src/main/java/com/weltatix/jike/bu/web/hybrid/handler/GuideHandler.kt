/*
 * Reacts to a guide page reporting its state. On start it posts the current page url on the event
 * bus as a ShortcutUrl. On completed it navigates the hosting activity to the main screen.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.common.BusManager
import app.core.JikeRouter
import app.logging.LogForest
import app.logging.warn
import app.services.ServiceLocator
import app.shortcut.ShortcutUrl
import app.util.ContextUtils
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction

class GuideHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadGuide::class.java)
        if (payload == null) {
            LogForest.tag("IfWeb").warn("invalid payload")
            return
        }
        // Any other state value is ignored, and no reply is sent.
        when (payload.state) {
            "start" -> {
                BusManager.post(ShortcutUrl(host.url()))
            }
            "completed" -> {
                JikeRouter.navigateToMain(ContextUtils.getActivity(host.context))
            }
        }
    }
}
