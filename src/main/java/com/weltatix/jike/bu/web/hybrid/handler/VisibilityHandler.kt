/*
 * Posts a WebViewVisibilityEvent with the page's reported visibility and current url on the event
 * bus; unconvertible payloads are dropped and no reply is sent.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.common.BusManager
import app.services.ServiceLocator
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction

class VisibilityHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, VisibilityPayload::class.java) ?: return
        BusManager.post(WebViewVisibilityEvent(payload.visible, host.url()))
    }
}
