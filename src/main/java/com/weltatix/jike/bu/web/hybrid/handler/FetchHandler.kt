/*
 * Performs an HTTP request described by the web page by handing it, together with the action and
 * host, to HybridRequestBuilder.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.services.ServiceLocator
import app.webview.hybrid.HybridRequestBuilder
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction

class FetchHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadFetch::class.java) ?: return
        // Invalid or unconvertible payloads return silently, and the url is force-unwrapped only
        // after this check passes.
        if (!payload.isValid()) return
        HybridRequestBuilder.request(
            payload.url!!,
            isGet = payload.isGet,
            headers = payload.headers,
            params = payload.params,
            isJsonParams = false,
            action = action,
            host = host
        ).subscribe({}, {})
    }
}
