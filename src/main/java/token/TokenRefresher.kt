/*
 * Serializes token refresh across threads: the first thread to hit a 401 calls the login path, and
 * concurrent callers wait on the same lock and then reuse the cached tokens. After a successful
 * refresh the flag stays set for five seconds, so 401s within that window reuse tokens instead of
 * refreshing again.
 */
package token

import app.net.NetworkManager
import netutil.NetworkLogHolder
import okhttp3.Request
import java.util.concurrent.atomic.AtomicBoolean

internal class TokenRefresher(
    private val clientKey: String,
    private val token: TokenSettings,
    private val tokenCache: TokenCache
) {
    private val refreshing = AtomicBoolean(false)
    private val lock = Any()

    fun refreshIfNeeded(request: Request): Request? {
        var foundInProgress = false
        // Losing this compare-and-set means another thread holds the flag, so this thread only
        // waits and never starts its own refresh call.
        if (!refreshing.compareAndSet(false, true)) {
            // 其他线程正在刷新，稍等后再使用新 token
            Thread.sleep(100)
            foundInProgress = true
        }

        synchronized(lock) {
            if (!foundInProgress) {
                NetworkLogHolder.logger.info { "start refresh, because 401 of ${request.url}" }
                val refreshResponse = try {
                    NetworkManager.getCache(clientKey)
                        .get(token.loginPath)
                        .execute()
                } catch (e: Exception) {
                    // The flag is cleared before rethrowing so later 401s can try again.
                    refreshing.set(false)
                    throw e
                }
                if (refreshResponse.isSuccessful) {
                    NetworkLogHolder.logger.info { "token refresh success" }
                    NetworkManager.postDelayed(5000) { refreshing.set(false) }
                } else {
                    NetworkLogHolder.logger.error { "token refresh failed" }
                    refreshing.set(false)
                    return null
                }
            }
            // A waiting thread gets here after the refresher leaves the lock, and if that refresh
            // failed the flag is clear and it gets null.
            if (refreshing.get()) {
                return addAuthHeaders(request)
            }
            return null
        }
    }

    /**
     * Tokens are read from the cache at call time, empty ones are skipped, and header replaces any
     * value already on the request.
     */
    fun addAuthHeaders(request: Request): Request {
        val accessToken = tokenCache.accessToken
        val refreshToken = tokenCache.refreshToken
        val builder = request.newBuilder()
        if (accessToken.isNotEmpty()) {
            builder.header(token.accessKeyName, accessToken)
        }
        if (refreshToken.isNotEmpty()) {
            builder.header(token.refreshKeyName, refreshToken)
        }
        return builder.build()
    }
}
