package token

import okhttp3.Interceptor
import okhttp3.Response

internal class TokenInterceptor(
    private val tokenHelper: TokenRefresher,
    private val tokenCache: TokenCache
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Every response goes through the cache, so new tokens from any call are kept.
        val request = tokenHelper.addAuthHeaders(chain.request())
        val response = chain.proceed(request)
        tokenCache.updateFromResponse(response)
        return response
    }
}
