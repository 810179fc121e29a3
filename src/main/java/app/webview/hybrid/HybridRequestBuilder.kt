/*
 * Runs a network request on behalf of a hybrid web action and reports the outcome to the host. A
 * client is chosen by how params are encoded, and then a request or call builder is made for GET
 * or non-GET. Headers and params are added, and the resulting Observable relays each emitted item
 * as a resolved success payload and each error as a resolved HybridError.
 */
package app.webview.hybrid

import app.net.NetworkManager
import hybrid.HybridHost
import io.reactivex.Observable
import io.belvinor.android.webview.hybrid.method.HybridAction
import io.belvinor.android.webview.hybrid.method.HybridError
import net.gardanex.HttpException

object HybridRequestBuilder {

    fun request(
        url: String,
        isGet: Boolean = true,
        headers: Map<String, String>,
        params: Map<String, Any?>,
        isJsonParams: Boolean = true,
        action: HybridAction,
        host: HybridHost
    ): Observable<out Any> {

        // JSON params go through defaultCache, and all other params go through cleanCache.
        val nwmClient = if (isJsonParams) NetworkManager.defaultCache else NetworkManager.cleanCache
        val builder: app.network.ApiRequest<Any, *> = if (isGet) {
            nwmClient.createRequest(url, Any::class)
        } else {
            nwmClient.createCall(url, Any::class)
        }

        builder.addHeaders(headers)
        builder.addParams(params)
        // doOnNext and doOnError are only side effects, so the subscriber still receives the item
        // or the error and must handle the error itself.
        return builder.data()
            .doOnNext { onRequestSuccess(host, action, it) }
            .doOnError { onRequestError(host, action, it) }
    }

    private fun onRequestSuccess(host: HybridHost, action: HybridAction, payload: Any?) {
        host.sendResponse(action.resolveSuccessPayload(payload))
    }

    private fun onRequestError(host: HybridHost, action: HybridAction, e: Throwable) {
        val error = HybridError()
        // Only an HttpException supplies a status code. Other throwables leave code unset, and
        // their description may be null.
        if (e is HttpException) {
            error.code = e.response.statusCode
        }
        error.description = e.message
        host.sendResponse(action.resolveError(error))
    }
}
