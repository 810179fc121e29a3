/*
 * Process-wide root of the handler chain, created lazily on first access with a FallbackHandler
 * already added.
 */
package app.router2

import route.RouteResponseData
import router.callback.RouteListener

class Router private constructor() : ChainHandler() {

    companion object RouterCompanion {
        val instance: Router
            get() {
                return instanceLazy.value
            }

        private val instanceLazy: kotlin.Lazy<Router> = lazy {
            Router().apply {
                addHandler(FallbackHandler())
            }
        }

    }

    /**
     * Wraps the listener in RouteCallback so the chain's outcome reaches it, then starts the
     * inherited handling.
     */
    fun handleRequest(uriRequest: RouteResponseData, listener: RouteListener?) {
        val helper = RouteCallback(listener, uriRequest)
        handle(uriRequest, helper)
    }
}
