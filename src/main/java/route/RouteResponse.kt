package route

import router.callback.UriRouteHandler

enum class ResponseCode {
    SUCCESS,
    BAD_REQUEST,
    NOT_FOUND
}

/**
 * The outcome of routing a request, and the handler that took it.
 */
class RouteResponse(
    val data: RouteResponseData? = null,
    val responseCode: ResponseCode,
    val handler: UriRouteHandler? = null
) {
    val isSuccess: Boolean
        get() = responseCode == ResponseCode.SUCCESS

    override fun toString(): String = "RouteResponse(code=$responseCode, data=$data, handler=$handler)"
}
