/*
 * Starts a payment from a PayInfo sent by the web page and reports the result through a single
 * PlatformCallback. On success it answers with a true result and then resets the account service.
 * On cancellation it answers with a false result, and on failure it answers with an error carrying
 * the exception message. Cancellation is therefore a success response to the page, not an error.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.account2.AccountService
import app.init.ServiceRegistry
import app.services.ServiceLocator
import app.util.ContextUtils
import app.share.PlatformCallback
import app.share.PlatformException
import com.weltatix.jike.bu.web.hybrid.HybridPayloadResult
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.pay.all.PayInfo
import io.belvinor.android.webview.hybrid.method.HybridAction
import io.belvinor.android.webview.hybrid.method.HybridError
import pay.launchPay

class PayHandler(host: HybridHost) : HybridHandler(host) {
    /**
     * Looked up once at construction, so the service must already be registered when the handler
     * is created.
     */
    private val accountService: AccountService = ServiceRegistry.requireService(AccountService::class)
    override fun handle(action: HybridAction) {
        val payInfo = ServiceLocator.json.convert(action.payload, PayInfo::class.java) ?: return
        val activity = ContextUtils.getAppCompatActivity(host.context)
        val callback = object : PlatformCallback {
            override fun onSuccess() {
                host.sendResponse(action.resolveSuccessPayload(HybridPayloadResult(true)))
                accountService.reset()
            }

            override fun onFailure(exception: PlatformException) {
                val err = HybridError()
                err.description = exception.message ?: ""
                host.sendResponse(action.resolveError(err))
            }

            override fun onCancel() {
                host.sendResponse(action.resolveSuccessPayload(HybridPayloadResult(false)))
            }
        }
        launchPay(activity, payInfo, callback)
    }
}
