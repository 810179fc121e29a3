package app.http

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the latest value of each header the API answers with (names compared case-insensitively),
 * so that later work (tracking's abtest_info) can read what the server last sent.
 */
object HeaderStore : Interceptor {

    private val values = ConcurrentHashMap<String, String>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        for ((name, value) in response.headers) {
            values[name.lowercase()] = value
        }
        return response
    }

    /** The last value the server sent under [name], or null when none came yet. */
    fun findHeaderValue(name: String): String? = values[name.lowercase()]
}
