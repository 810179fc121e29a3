/*
 * Two callbacks, each taking a RouteResponse, for the start and the end of a route.
 */
package router.callback

import route.RouteResponse

interface RouteListener {
    fun onStart(request: RouteResponse)
    fun onEnd(result: RouteResponse)
}
