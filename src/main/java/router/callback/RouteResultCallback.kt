/*
 * Outcome callback: either nothing accepted the request, or there is a RouteResponse result.
 */
package router.callback

import route.RouteResponse

interface RouteResultCallback {
    fun onUnhandled()
    fun onResult(result: RouteResponse)
}
