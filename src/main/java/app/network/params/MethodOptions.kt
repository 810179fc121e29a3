package app.network.params

/**
 * The HTTP method of a request.
 */
enum class MethodOptions(val method: String) {
    GET("GET"),
    POST("POST"),
    HEAD("HEAD");

    /**
     * A response to this method has no body to read.
     */
    fun skipsBody(): Boolean = this == HEAD
}
