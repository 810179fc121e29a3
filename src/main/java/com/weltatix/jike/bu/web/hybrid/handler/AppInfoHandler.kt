/*
 * Answers the page with a boolean, wrapped in HybridPayloadResult, saying whether the app named in
 * the payload's application field is installed; an unparseable payload gets no response.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import com.weltatix.jike.bu.web.hybrid.HybridPayloadResult
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import app.services.ServiceLocator
import app.util.AndroidUtil

class AppInfoHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadApp::class.java) ?: return

        host.sendResponse(action.resolveSuccessPayload(HybridPayloadResult(AndroidUtil.isAppInstalled(payload.application))))
    }
}
