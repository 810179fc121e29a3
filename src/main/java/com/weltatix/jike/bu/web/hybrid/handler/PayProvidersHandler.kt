/*
 * Replies to the page with every PayProviderType value wrapped in a result object, regardless of
 * the action's payload.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import com.weltatix.jike.bu.web.hybrid.HybridPayloadResult
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.pay.all.PayProviderType
import io.belvinor.android.webview.hybrid.method.HybridAction

class PayProvidersHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        host.sendResponse(action.resolveSuccessPayload(HybridPayloadResult(PayProviderType.values())))
    }
}
