/*
 * Maps the permission name a web page sends onto an app permission and asks the user for it
 * through the activity behind the host context. A known name that the user grants resolves the
 * page with a granted result. An unknown name, or a refusal, rejects it.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import hybrid.HybridHost
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.util.ContextUtils

class HybridPermissionHandler(host: HybridHost) : TypedPayloadHandler<HybridPermissionPayload>(host, HybridPermissionPayload::class) {
    override fun handle(responder: HandlerResponder, payload: HybridPermissionPayload) {
        // Only these two strings are accepted. "SAVE_TO_PHOTO_LIBRARY" is asked as storage access,
        // and any other string, in any case, becomes null.
        val permission = when (payload.permission) {
            "LOCATION" -> Permission.LOCATION
            "SAVE_TO_PHOTO_LIBRARY" -> Permission.STORAGE
            else -> null
        }
        if (permission == null) {
            responder.reject()
            return
        }
        val requester = PermissionRequester.forActivity(ContextUtils.getAppCompatActivity(responder.host.context))
        requester.requestPermissions(arrayOf(permission)).subscribe { granted -> onPermissionResult(responder, granted) }
    }

    private fun onPermissionResult(responder: HandlerResponder, granted: Boolean) {
        // The result object only ever carries true, since a denial rejects instead.
        if (granted) responder.resolve(HybridPermissionResult(granted)) else responder.reject()
    }
}
