/*
 * Takes the typed users payload from the hybrid host, posts it on the app event bus, then answers
 * the caller.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.common.BusManager
import hybrid.HybridHost

class ReceiveUsersHandler(host: HybridHost) :
        TypedPayloadHandler<HybridReceiveUsersPayload>(host, HybridReceiveUsersPayload::class) {

    override fun handle(responder: HandlerResponder, payload: HybridReceiveUsersPayload) {
        BusManager.post(ReceiveUsersEvent(payload))
        // Resolves with null, so the caller learns only that the payload was posted.
        responder.resolve(null)
    }
}
