/*
 * Handles a share request from the page. It builds the options with ShareActionFactory, shows them
 * through the ShareActions service inside a main-thread coroutine, and then answers the page. The
 * answer is the chosen button's name, or a rejection. The coroutine scope lives as long as the
 * handler, and onDestroy cancels any picker that is still pending.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import com.ralrero.jike.proto.contentInfo
import com.weltatix.jike.bu.web.hybrid.HybridPayloadResult
import com.weltatix.jike.bu.web.hybrid.HybridPayloadShare
import hybrid.HybridHost
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.init.ServiceRegistry
import app.share5.ShareActions
import app.share5.ShareExtra
import app.share5.ShareResult

class ShareHandler(host: HybridHost) : TypedPayloadHandler<HybridPayloadShare>(host, HybridPayloadShare::class) {

    private val scope = MainScope()
    private val service by lazy { ServiceRegistry.getService<ShareActions>() }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun handle(context: HandlerResponder, payload: HybridPayloadShare) {
        val options = ShareActionFactory.createShareActions(payload)
        scope.launch {
            val shareExtra = ShareExtra(
                contentInfo = contentInfo { title = payload.linkUrl }
            )
            val result = service.selectShareOption(
                context = context.context,
                options = options,
                extra = shareExtra,
                checker = ShareLinkToJikeHandler()
            )
            // A selection resolves with the button name, for example "wechat". A dismissal rejects
            // with "cancelled", and a failure rejects with "failed".
            when (result) {
                is ShareResult.Selected -> {
                    context.resolve(HybridPayloadResult(ShareActionFactory.nameOf(result.option)))
                }
                is ShareResult.Dismissed -> {
                    context.reject(message = "cancelled")
                }
                is ShareResult.Failure -> {
                    context.reject(message = "failed")
                }
            }
        }
    }
}
