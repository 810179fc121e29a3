/*
 * Writes the content field of a log payload from the page to the debug log; unconvertible payloads
 * are ignored and no reply is sent.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.services.ServiceLocator
import app.logging.debug
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction

class PayloadLogHandler(host: HybridHost) : HybridHandler(host) {

    override fun handle(action: HybridAction) {
        ServiceLocator.json.convert(action.payload, HybridPayloadLog::class.java)?.apply {
            debug { content }
        }
    }
}
