/*
 * Asks PlaybackController to check a permission for the host's context, honouring the page's
 * silent flag. It sends the result back to the page, and pauses playback when the permission is
 * granted.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import hybrid.HybridHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.playback.PlaybackController
import app.init.ServiceRegistry

class SportAuthorizationHandler(host: HybridHost) : TypedPayloadHandler<SportRequest>(host, SportRequest::class) {

    private val service by lazy { ServiceRegistry.getService<PlaybackController>() }
    /**
     * SupervisorJob keeps one failed request from cancelling the scope for later requests.
     * Main.immediate starts the work at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {}

    override fun onDestroy() {
        scope.cancel()
    }

    override fun handle(context: HandlerResponder, payload: SportRequest) {
        scope.launch {
            // runCatching turns any exception from the check into a rejection that carries its
            // message.
            runCatching {
                service.checkPermission(context.host.context, payload.silent)
            }.onSuccess { granted ->
                context.resolve(SportResponse(granted))
                // The page gets its answer before pause is called.
                if (granted) {
                    service.pause()
                }
            }.onFailure { error ->
                context.reject(message = error.message)
            }
        }
    }
}
