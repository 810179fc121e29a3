/*
 * Groups path handlers under one scheme and host and accepts a request when both match the
 * pattern. Its PathHandlers are then tried in chain order.
 */
package app.router2

import android.net.Uri
import route.RouteResponseData

abstract class UriMatchHandler(private val uri: Uri) : ChainHandler() {


    // An empty scheme or host in the pattern matches any value
    private fun any(t: String?, u: String?): Boolean {
        return if (t.isNullOrEmpty()) {
            true
        } else t == u
    }

    override fun canHandle(uriRequest: RouteResponseData): Boolean {
        val url = uriRequest.uri
        if (any(uri.scheme, url.scheme) &&
                any(uri.host, url.host)
        ) {
            return true
        }
        return false
    }

    protected fun addPath(path: String, block: PathHandler.() -> Unit) {
        // The path's segment count is passed as the position; for example, a/b is added at
        // position 2.
        val uri = Uri.parse(path)
        val size = uri.pathSegments.size
        addHandlerAt(buildPathHandler(path, block), size)
    }
}
