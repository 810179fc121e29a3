package app.http

import app.util.AndroidUtil
import app.util.AppContext
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which app version sends each request.
 */
class AppInterceptor : Interceptor {

    private val appVersion: String by lazy { AndroidUtil.getVersionName(AppContext.getApp()) }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().header("App-Version", appVersion).build())
    }
}
