/*
 * Parses an alert payload, shows a dialog on the top activity and answers the page once with the
 * button that closed it. An invalid payload or no foreground activity returns with no response at
 * all. All four dialog callbacks go through the one dismiss lambda, each passing its own result
 * string.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import com.weltatix.jike.bu.web.hybrid.HybridPayloadResult
import com.weltatix.jike.library.utils.arch.AppLifecycle
import app.dialog.DialogBuilder
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import app.services.ServiceLocator

class AlertHandler(host: HybridHost) : HybridHandler(host) {

    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadAlert::class.java)
        if (payload == null || payload.isValid().not()) {
            return
        }
        // One flag per dialog lets only its first callback answer, since close and cancel can both
        // fire for one dismissal.
        var resultSent = false

        val activity = AppLifecycle.topActivity ?: return

        // Positive and negative send their own names, while close and cancel both send "close", so
        // the page sees one of three results.
        val dismiss: (String) -> Unit = { result ->
            if (resultSent.not()) {
                resultSent = true
                host.sendResponse(action.resolveSuccessPayload(HybridPayloadResult(result)))
            }
        }

        DialogBuilder.builder(activity).apply {
            setTitle(payload.title)
            setMessage(payload.message)
            setImageUrl(payload.imageUrl)
            setOkText(payload.positiveButtonText)
            setNegativeText(payload.negativeButtonText)
            setOkCallback { dismiss("positive") }
            setNegativeCallback { dismiss("negative") }
            setCloseCallback { dismiss("close") }
            setCancelCallback { dismiss("close") }
        }.create()
    }
}
