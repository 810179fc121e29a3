/*
 * Route listener that logs both callbacks under the Route tag and passes them on to an optional
 * delegate.
 */
package app.route2

import app.logging.LogForest
import app.sdk.AppInitializerHolder
import router.callback.RouteListener
import route.RouteResponse

class RouteStartCallback(
    private val delegate: RouteListener? = null
) : RouteListener {

    /**
     * 路由启动异常
     */
    override fun onStart(response: RouteResponse) {
        LogForest.tag("Route").warn("start error: $response")
        delegate?.onStart(response)
    }

    /**
     * 路由启动成功
     */
    override fun onEnd(response: RouteResponse) {
        LogForest.tag("Route").debug("start success: $response")
        // When the response has no data or uri, the initializer is not configured and the
        // delegate's onEnd is never called.
        response.data?.uri?.let {
            AppInitializerHolder.get().configureUri(it.toString())
            delegate?.onEnd(response)
        }
    }
}
