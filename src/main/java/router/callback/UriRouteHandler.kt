/*
 * Template for route handlers: handle asks canHandle, then either passes the request and callback
 * to the subclass's doHandle or calls onUnhandled.
 */
package router.callback

import route.RouteResponseData

abstract class UriRouteHandler {

    fun handle(uriRequest: RouteResponseData, helper: RouteResultCallback) {
        if (canHandle(uriRequest)) {
            doHandle(uriRequest, helper)
        } else {
            helper.onUnhandled()
        }
    }

    /**
     * Accepts every request unless a subclass overrides it.
     */
    open fun canHandle(uriRequest: RouteResponseData): Boolean {
        return true
    }

    protected abstract fun doHandle(uriRequest: RouteResponseData, helper: RouteResultCallback)
}
