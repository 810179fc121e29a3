/*
 * Turns routing outcomes into listener calls. Unhandled becomes onStart with NOT_FOUND, a
 * successful response goes to onEnd, and any other response goes to onStart.
 */
package app.router2

import route.ResponseCode
import route.RouteResponse
import route.RouteResponseData
import router.callback.RouteListener
import router.callback.RouteResultCallback

internal class RouteCallback(private val listener: RouteListener?,
                             private val request: RouteResponseData) : RouteResultCallback {
    override fun onUnhandled() {
        listener?.onStart(RouteResponse(request, ResponseCode.NOT_FOUND))
    }

    override fun onResult(response: RouteResponse) {
        // A null listener makes every outcome a no-op.
        listener?.let {
            if (response.isSuccess) {
                listener.onEnd(response)
            } else {
                listener.onStart(response)
            }
        }
    }
}
