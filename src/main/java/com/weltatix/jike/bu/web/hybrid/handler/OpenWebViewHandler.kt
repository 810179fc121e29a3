/*
 * Opens a url from the page. When external is set it goes through JikeRouter; otherwise it is
 * loaded into the host's own web view, if one exists.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.core.JikeRouter
import app.services.ServiceLocator
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction

class OpenWebViewHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridOpenWebView::class.java) ?: return
        if (payload.external) {
            JikeRouter.openUrl(host.context, payload.url)
        } else {
            host.webView()?.loadUrl(payload.url)
        }
    }
}
