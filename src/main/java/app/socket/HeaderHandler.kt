/*
 * Hooks to add transport request headers and to receive response headers; the defaults do nothing.
 */
package app.socket

interface HeaderHandler {

    fun getRequestHeaders(): Map<String, List<String>> {
        return emptyMap()
    }

    fun onResponseHeaders(headers: Map<String, List<String>>) {
    }
}
