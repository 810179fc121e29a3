package app.http

import app.net.NetworkManager
import app.socket.HeaderHandler

class StaticHeaders(private val headers: Map<String, String>) : HeaderHandler {

    override fun getRequestHeaders(): Map<String, List<String>> {
        // The token header (the default client's token key and value) goes in first, so a caller header with the same name replaces it.
        val result = mutableMapOf(NetworkManager.getCacheConfig().first to listOf(NetworkManager.getCacheConfig().second))

        for ((key, value) in headers) {
            // Each value is wrapped as a single-element list.
            result[key] = mutableListOf(
                value
            )
        }

        return result
    }
}
