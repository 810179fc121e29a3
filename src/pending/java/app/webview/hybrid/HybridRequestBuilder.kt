package app.webview.hybrid

import app.net.NetworkManager
import bridge.HybridHost
import gy.w_2
import io.belvinor.android.webview.hybrid.method.HybridAction
import io.belvinor.android.webview.hybrid.method.HybridError
import net.gardanex.HttpException

/**
 * Runs a network request for a hybrid action and reports success or failure back to the host.
 */
object HybridRequestBuilder {

    fun request(
        url: String,
        cacheable: Boolean = true,
        headers: Map<String, String>,
        params: Map<String, Any>,
        defaultCache: Boolean = true,
        action: HybridAction,
        host: HybridHost
    ): w_2<out Any> {

        // defaultCache chooses the client, while cacheable chooses whether this request goes
        // through a cache at all.
        val nwmClient = if (defaultCache) NetworkManager.defaultCache else NetworkManager.cleanCache
        val builder = if (cacheable) {
            nwmClient.createCachedRequest(url, Any::class)
        } else {
            nwmClient.createUncachedRequest(url, Any::class)
        }

        builder.addHeaders(headers)
        builder.addParams(params)
        return builder.data()
            .J { onRequestSuccess(host, action, it) }
            .H { onRequestError(host, action, it) }
    }

    private fun onRequestSuccess(host: HybridHost, action: HybridAction, payload: Any?) {
        host.sendResult(action.resolveSuccessPayload(payload))
    }

    /**
     * Only an HttpException supplies a status code. Other errors send just their message, which
     * may be null.
     */
    private fun onRequestError(host: HybridHost, action: HybridAction, e: Throwable) {
        val error = HybridError()
        if (e is HttpException) {
            error.setCode(e.response.code())
        }
        error.setDescription(e.message)
        host.sendResult(action.resolveError(error))
    }
}
