/*
 * Holds the access and refresh token timeouts; zero, the default for both, means the interceptor
 * sends no timeout header.
 */
package app.http

data class TokenTimeoutOption(
    val accessTokenTimeout: Int = 0,
    val refreshTokenTimeout: Int = 0,
) {
    companion object {
        val DEFAULT = TokenTimeoutOption()

        @JvmStatic
        fun getDefault(): TokenTimeoutOption {
            return DEFAULT
        }
    }
}
