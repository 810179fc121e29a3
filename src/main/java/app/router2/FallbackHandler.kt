/*
 * Handler that reports every request as unhandled and never produces a result itself.
 */
package app.router2

import route.RouteResponseData
import router.callback.RouteResultCallback
import router.callback.UriRouteHandler

internal class FallbackHandler : UriRouteHandler() {
    override fun doHandle(uriRequest: RouteResponseData, helper: RouteResultCallback) {
        helper.onUnhandled()
    }
}
