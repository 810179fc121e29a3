/*
 * Checks whether any installed activity can handle the page's URL scheme. It answers the page with
 * that boolean and launches nothing.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import android.content.Intent
import android.net.Uri
import hybrid.HybridHost

class UrlSchemeHandler(host: HybridHost) : TypedPayloadHandler<Request>(host, Request::class) {

    override fun handle(context: HandlerResponder, payload: Request) {
        // The URI carries only the scheme, with no host or path.
        val uri = Uri.Builder().scheme(payload.scheme).build()
        val intent = Intent().setData(uri)
        val canOpen = intent.resolveActivity(context.host.context.packageManager) != null
        context.resolve(Response(canOpen))
    }
}
