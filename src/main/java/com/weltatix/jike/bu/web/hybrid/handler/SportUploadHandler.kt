/*
 * Asks PlaybackController to release on a main-thread scope and tells the page whether it
 * succeeded. onDestroy cancels work that has not finished.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.playback.PlaybackController
import app.init.ServiceRegistry

class SportUploadHandler(host: HybridHost) : HybridHandler(host) {

    private val service by lazy { ServiceRegistry.getService<PlaybackController>() }
    private val scope = MainScope()

    override fun handle(action: HybridAction) {
        val context = HandlerResponder(host, action)
        scope.launch {
            // The page is resolved with no value only after release returns. Any Throwable rejects
            // with its message instead, and that message may be null.
            try {
                service.release()
                context.resolve(null)
            } catch (e: Throwable) {
                context.reject(message = e.message)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
