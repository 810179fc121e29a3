/*
 * Adds a User-Agent header to each OkHttp request: the system WebView's default agent, a space,
 * then "Sampleapp/" and the app version name.
 */
package app.http

import android.content.Context
import android.webkit.WebSettings
import app.util.AndroidUtil
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(val context: Context) : Interceptor {

    /**
     * Built once on first use and then reused for every request; a null default agent becomes
     * empty, which leaves a leading space.
     */
    private val userAgent: String by lazy {
        val sb = StringBuilder()
        sb.append(WebSettings.getDefaultUserAgent(context) ?: "").append(" ")
        sb.append("Sampleapp/" + AndroidUtil.getVersionName(context))
        sb.toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so any User-Agent already on the request stays alongside this one.
        return chain.proceed(chain.request().newBuilder().addHeader("User-Agent", userAgent).build())
    }
}
