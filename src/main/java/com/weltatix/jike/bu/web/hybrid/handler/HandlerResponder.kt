/*
 * Binds one action to its host, so a handler can answer it either with a success payload or with
 * an error carrying a code and a description.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import android.content.Context
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import io.belvinor.android.webview.hybrid.method.HybridError

class HandlerResponder(val host: HybridHost, private val action: HybridAction) {

    val context: Context get() = host.context

    /**
     * Called with no arguments, the error carries code 0 and a null description, as
     * PermissionHandler's reject does.
     */
    fun reject(code: Int = 0, message: String? = null) {
        host.sendResponse(
            action.resolveError(
                HybridError().also {
                    it.code = code
                    it.description = message
                }
            )
        )
    }

    fun resolve(result: Any?) {
        host.sendResponse(action.resolveSuccessPayload(result))
    }

}
