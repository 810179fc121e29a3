/*
 * Interceptor that stamps each request with the cached tokens before sending and feeds every
 * response's token headers back into the cache afterwards.
 */
package token

import okhttp3.Interceptor
import okhttp3.Response

internal class TokenInterceptor(
    private val tokenRefresher: TokenRefresher,
    private val tokenCache: TokenCache
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = tokenRefresher.addAuthHeaders(chain.request())
        val response = chain.proceed(request)
        tokenCache.updateFromResponse(response)
        return response
    }
}
