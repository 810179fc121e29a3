/*
 * Facade that forwards handler registration and request dispatch to the shared app.router2 Router
 * instance, and activity observation to ActivityTracker. handleUri dispatches only hierarchical
 * URIs, each wrapped with its context in a RouteResponseData. Other URIs go to the listener's
 * onStart as BAD_REQUEST and are never dispatched.
 */
package app.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import app.lifecycle.ActivityTracker
import route.ResponseCode
import route.RouteResponse
import route.RouteResponseData
import router.callback.RouteListener
import router.callback.UriRouteHandler
import app.router2.Router as RouterV2

object Router {

    /**
     * 注册路由
     */
    fun registerHandler(handler: UriRouteHandler) {
        RouterV2.instance.addHandler(handler)
    }

    /**
     * 允许应用监听Activity跳转情况
     */
    fun observeActivities(app: Application, callback: (Class<out Activity>) -> Unit) {
        ActivityTracker.registerCallback(app, callback)
    }

    fun handleUri(context: Context, uri: Uri, listener: RouteListener?) {
        // Opaque URIs such as "mailto:x" fail this check; with a null listener that failure is
        // silent.
        if (uri.isHierarchical) {
            dispatchRequest(RouteResponseData(context, uri), listener)
        } else {
            listener?.onStart(
                RouteResponse(
                    responseCode = ResponseCode.BAD_REQUEST
                )
            )
        }
    }

    fun handlePath(context: Context, path: String, listener: RouteListener?) {
        // Uri.parse does no validation; a relative path like "a/b" has no scheme, counts as
        // hierarchical and is dispatched.
        handleUri(context, Uri.parse(path), listener)
    }

    fun dispatchRequest(uriRequest: RouteResponseData, listener: RouteListener?) {
        RouterV2.instance.handleRequest(uriRequest, listener)
    }
}
