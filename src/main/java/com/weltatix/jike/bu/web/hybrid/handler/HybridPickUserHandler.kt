/*
 * Lets a web page ask the user to pick a user. The share service registered as ShareHost opens a
 * picker labelled with the page's placeholder, or with a default hint when the placeholder is
 * null. The picked user is resolved back to the page, and a failure rejects the page with the
 * error's message.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User
import hybrid.HybridHost
import app.init.ServiceRegistry
import app.share10.ShareHost

class HybridPickUserHandler(host: HybridHost) : TypedPayloadHandler<PickUserPayload>(host, PickUserPayload::class) {
    override fun handle(responder: HandlerResponder, payload: PickUserPayload) {
        val pickerHint = payload.placeholder ?: responder.host.context.getString(R.string.search_mention_user)
        // The outcome is handled in doOnSuccess and doOnError, so the subscribe callbacks are
        // empty. The error callback is still passed so a failure is not left unhandled by the
        // stream.
        ServiceRegistry.requireService(ShareHost::class)
                .loadUserByPlaceholder(responder.host.context, pickerHint)
                .doOnSuccess { user -> onUserPicked(responder, user) }
                .doOnError { e -> onUserPickError(responder, e) }
                .subscribe({}, {})
    }

    private fun onUserPicked(responder: HandlerResponder, user: User) {
        responder.resolve(user)
    }

    private fun onUserPickError(responder: HandlerResponder, e: Throwable) {
        responder.reject(message = e.message)
    }
}
