/*
 * Adds token-timeout headers to each outgoing OkHttp request. The timeouts are read from the
 * current NetworkClientInit config on every call, so a changed config applies to the next request.
 */
package app.http

import okhttp3.Interceptor
import okhttp3.Response

class TokenTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val option = NetworkClientInit.instance.getConfig()
        val builder = chain.request().newBuilder()
        // Zero or negative means unset, so the header is left off.
        if (option.accessTokenTimeout > 0) {
            builder.addHeader(
                "x-jike-access-token-timeout", option.accessTokenTimeout.toString()
            )
        }
        if (option.refreshTokenTimeout > 0) {
            builder.addHeader(
                "x-jike-refresh-token-timeout", option.refreshTokenTimeout.toString()
            )
        }
        return chain.proceed(builder.build())
    }
}
