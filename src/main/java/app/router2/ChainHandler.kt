/*
 * Tries registered handlers one after another for a request until one of them answers. Each
 * handler's onUnhandled moves a shared iterator on to the next handler. Its onResult goes straight
 * to the caller, and running out of handlers reports unhandled.
 */
package app.router2

import route.RouteResponse
import route.RouteResponseData
import router.callback.RouteResultCallback
import router.callback.UriRouteHandler
import util.HandlerList

abstract class ChainHandler : UriRouteHandler() {

    private val chain = HandlerList<UriRouteHandler>()


    /**
     * Recursion through callbacks lets a handler decide later rather than at once. The iterator is
     * created per request, so each handler is tried at most once for that request.
     */
    private fun next(iterator: Iterator<UriRouteHandler>, uriRequest: RouteResponseData, helper: RouteResultCallback) {

        if (iterator.hasNext()) {
            iterator.next().handle(uriRequest, object : RouteResultCallback {
                override fun onUnhandled() {
                    next(iterator, uriRequest, helper)
                }

                override fun onResult(response: RouteResponse) {
                    helper.onResult(response)
                }
            })
        } else {
            helper.onUnhandled()
        }
    }

    final override fun doHandle(uriRequest: RouteResponseData, helper: RouteResultCallback) {
        next(chain.iterator(), uriRequest, helper)
    }


    /** The handlers in the order they are tried. */
    fun handlers(): Iterable<UriRouteHandler> = chain

    fun addHandler(handler: UriRouteHandler) {
        chain.add(handler)
    }

    fun addHandlerAt(handler: UriRouteHandler, position: Int) {
        chain.addAt(handler, position)
    }

}
