/*
 * Answers the page with request headers made of the cache config pair plus the default cache
 * headers. When forceRefresh is set, the user is fetched first in a coroutine on the main
 * dispatcher, and a failed fetch answers with an error; onDetach cancels that scope.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.account2.AccountService
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.net.NetworkManager
import app.init.ServiceRegistry
import app.services.ServiceLocator

class RequestHeadersHandler(host: HybridHost) : HybridHandler(host) {

    private val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)

    override fun handle(action: HybridAction) {
        // A missing or unparseable payload falls back to a default RequestHeader rather than
        // returning, so the page is still answered.
        val header = ServiceLocator.json.convert(action.payload, RequestHeader::class.java) ?: RequestHeader()

        val respond = {
            val cacheConfig = NetworkManager.getCacheConfig()
            val headersMap = mutableMapOf(cacheConfig.first to cacheConfig.second)
            headersMap.putAll(NetworkManager.defaultCache.getHeaders())
            host.sendResponse(action.resolveSuccessPayload(headersMap))
            Unit
        }

        if (header.forceRefresh) {
            scope.launch {
                val r = runCatching {
                    ServiceRegistry.requireService(AccountService::class).fetchUser()
                }
                if (r.isSuccess) {
                    respond()
                } else {
                    host.sendResponse(action.resolveError())
                }
            }
        } else {
            respond()
        }


    }

    override fun onDetach() {
        scope.cancel()
    }
}
