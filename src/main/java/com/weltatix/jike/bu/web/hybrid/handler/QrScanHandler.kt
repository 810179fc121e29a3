/*
 * Starts a QR scan from the host's activity. With needResult set, the scanned code is sent back to
 * the page; otherwise the scanner just opens and the page gets no response.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import com.weltatix.jike.bu.web.hybrid.HybridPayloadResult
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import scan2.ScanHelper
import app.services.ServiceLocator
import app.util.ContextUtils

class QrScanHandler(host: HybridHost) : HybridHandler(host) {
    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadScan::class.java) ?: return
        val activity = ContextUtils.getAppCompatActivity(host.context)
        if (payload.needResult) {
            // The responses are sent in doOnNext and doOnError, and the empty subscribe handlers
            // only start the stream and take its error.
            ScanHelper.requestScanResult(activity)
                .doOnNext { code ->
                    host.sendResponse(action.resolveSuccessPayload(HybridPayloadResult(code)))
                }
                .doOnError {
                    host.sendResponse(action.resolveError())
                }
                .subscribe({ }, { })
        } else {
            ScanHelper.startScan(activity)
        }
    }
}
