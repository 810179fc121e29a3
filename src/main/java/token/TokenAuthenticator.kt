/*
 * OkHttp authenticator that answers a 401 by refreshing tokens once and retrying, and reports
 * expiry when the refresh call itself is rejected.
 */
package token

import app.net.NetworkManager
import netutil.NetworkLogHolder
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class TokenAuthenticator(
    private val token: TokenSettings,
    private val onExpired: (() -> Unit)?,
    private val tokenRefresher: TokenRefresher
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null tells OkHttp to hand the response to the caller without retrying.
        if (response.code != 401) {
            return null
        }
        val header = response.request.header("Authorization")
        // The retry built below carries Authorization set to "true", so a retried request that
        // fails again stops here.
        if (!header.isNullOrEmpty()) {
            return null // 避免接口反复请求导致循环递归调用
        }
        // 刷新 token 的请求本身返回 401，视为 token 已过期
        if (response.request.url.toString().contains(token.loginPath)) {
            NetworkLogHolder.logger.info { "token expired!" }
            if (onExpired != null) {
                NetworkManager.post(block = onExpired)
            }
            return null
        }
        // Null from the refresher leaves the 401 response as the final result.
        val request = tokenRefresher.refreshIfNeeded(response.request) ?: return null
        return request.newBuilder().header("Authorization", "true").build()
    }
}
