/*
 * Forwards each request unchanged down the OkHttp chain and returns the response the next link
 * produces.
 */
package app.cache.policy

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor(context: Context,
                       cacheSize: Any? = null,
                       retentionPeriod: Any? = null,
                       cacheEnabled: Any? = null,
                       cacheFilter: Any? = null)
    : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is not modified, so headers and cache behaviour come from the later
        // interceptors or the network.
        return chain.proceed(request)
    }
}
