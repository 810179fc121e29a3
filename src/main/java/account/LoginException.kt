/*
 * Runtime exception that carries a login failure message and an optional cause.
 */
package account

class LoginException(message: String, cause: Throwable?) : RuntimeException(message, cause)
