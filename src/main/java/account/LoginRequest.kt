/*
 * Closed set of login requests, each giving an endpoint path and its parameters.
 */
package account

sealed class LoginRequest {

    abstract fun path(): String

    abstract fun params(): Map<String, Any>
}
