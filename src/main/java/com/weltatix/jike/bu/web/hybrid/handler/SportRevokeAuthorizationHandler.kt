/*
 * Runs PlaybackController.prepare in a coroutine, then resolves the action if it completes or
 * rejects it with the error message if it throws. The scope lives with the handler and is
 * cancelled in onDestroy.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.init.ServiceRegistry
import app.playback.PlaybackController
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SportRevokeAuthorizationHandler(host: HybridHost) : HybridHandler(host) {
    /**
     * Resolved on first use inside runCatching, so a failing lookup becomes a rejection rather
     * than a constructor failure.
     */
    private val authorizer by lazy { ServiceRegistry.requireService(PlaybackController::class) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun handle(action: HybridAction) {
        val responder = HandlerResponder(host, action)
        scope.launch {
            runCatching {
                authorizer.prepare()
            }.onSuccess {
                responder.resolve(null)
            }.onFailure {
                responder.reject(message = it.message)
            }
        }
    }

    override fun onDestroy() {
        scope.cancel()
    }

    override fun onPause() {}
}
