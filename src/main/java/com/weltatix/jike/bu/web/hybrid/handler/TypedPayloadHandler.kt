/*
 * Base class for handlers that need a parsed payload. It converts the action's payload to the
 * given class and rejects with 400 "bad payload" on null. Otherwise it passes the payload and a
 * HandlerResponder bound to the action to the subclass.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlin.reflect.KClass
import app.services.ServiceLocator

abstract class TypedPayloadHandler<IN : Any>(host: HybridHost, private val payloadType: KClass<IN>) : HybridHandler(host) {

    final override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, payloadType.java)
        val responder = HandlerResponder(host, action)
        if (payload == null) {
            responder.reject(400, "bad payload")
        } else {
            handle(responder, payload)
        }
    }

    abstract fun handle(responder: HandlerResponder, payload: IN)

}
