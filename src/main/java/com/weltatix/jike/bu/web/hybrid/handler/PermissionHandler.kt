/*
 * Reports whether one named permission is already granted, without asking for it: "LOCATION"
 * checks location and "SAVE_TO_PHOTO_LIBRARY" checks storage.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import hybrid.HybridHost
import app.permission3.Permission
import app.permission3.PermissionRequester

class PermissionHandler(host: HybridHost) : TypedPayloadHandler<HybridPermissionPayload>(host, HybridPermissionPayload::class) {

    override fun handle(responder: HandlerResponder, payload: HybridPermissionPayload) {
        val result: Boolean = when (payload.permission) {
            "LOCATION" -> {
                PermissionRequester.isGranted(responder.host.context, Permission.LOCATION)
            }
            "SAVE_TO_PHOTO_LIBRARY" -> {
                PermissionRequester.isGranted(responder.host.context, Permission.STORAGE)
            }
            else -> {
                // Any other name, a differently cased one included, is rejected with code 0, and
                // the return skips the resolve below.
                responder.reject()
                return
            }
        }
        responder.resolve(HybridPermissionResult(result))
    }
}
