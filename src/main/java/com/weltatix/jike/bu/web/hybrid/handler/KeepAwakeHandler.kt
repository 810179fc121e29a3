/*
 * Reads an enable flag from the page's payload and passes it to AndroidUtil.setKeepScreenOn2 for
 * the host's context.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import app.services.ServiceLocator
import app.util.AndroidUtil

class KeepAwakeHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadKeepAwake::class.java)
        // If the payload is missing, fails to convert, or has no enable value, this falls back to
        // true.
        AndroidUtil.setKeepScreenOn2(host.context, payload?.enable ?: true)
    }
}
