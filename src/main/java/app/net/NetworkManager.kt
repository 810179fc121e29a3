/*
 * Serves as the app-wide entry point for HTTP work. It keeps one HttpClient per string key,
 * creating each on first request and reusing it afterwards. Request, call, cookie and token
 * helpers all go through the "default" client, and the reified inline helpers forward to the
 * KClass variants, which pass the Java class along. It also holds a lazily created shared Gson and
 * a main-looper Handler for posting work to the UI thread.
 */
package app.net

import android.content.Context
import android.os.Handler
import android.os.Looper
import client.HttpClient
import com.google.gson.Gson
import okhttp3.Cookie
import kotlin.reflect.KClass
import progress.ProgressListener
import progress.ProgressManager
import request.ApiRequest
import request.GetRequest

object NetworkManager {

    @JvmStatic
    fun getCacheConfig(): Pair<String, String> {
        return defaultCache.run { getToken() to getSecret() }
    }

    @JvmStatic
    val cleanCache: HttpClient
        get() = getCache("clean")

    @JvmStatic
    fun getCache(key: String): HttpClient {
        // A client is created and stored only when the key is absent, so the same key returns the
        // same instance; for example, reading cleanCache twice yields one client.
        return cacheByKey.getOrPut(key) { HttpClient() }
    }

    @JvmStatic
    fun getRequests(url: String): List<Cookie> {
        return defaultCache.loadCookies(url)
    }

    fun clearCaches() {
        // Reaches only clients already requested through getCache; keys that were never asked for
        // have no entry to clear.
        cacheByKey.values.forEach {
            it.clearCache()
        }
    }

    @JvmStatic
    fun registerProgress(context: Context, progressKey: Any, progressListener: ProgressListener) {
        ProgressManager.registerListener(context, progressKey, progressListener)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val cacheByKey = mutableMapOf<String, HttpClient>()

    /**
     * This must stay below cacheByKey, because object properties initialize in textual order and
     * getCache would otherwise run before the map exists.
     */
    @JvmStatic
    val defaultCache = getCache("default")

    @JvmStatic
    fun <T : Any> createRequest(url: String, clazz: Class<T>): GetRequest<T> {
        return defaultCache.createRequest(url, clazz)
    }

    fun <T : Any> createTypedRequest(url: String, clazz: KClass<T>): GetRequest<T> {
        return defaultCache.createRequest(url, clazz.java)
    }

    private lateinit var innerGson: Gson

    @JvmStatic
    var gson: Gson
        get() {
            // The first read creates a plain Gson unless the setter ran earlier; a later set
            // replaces it for all subsequent reads.
            if (!::innerGson.isInitialized) {
                innerGson = Gson()
            }
            return innerGson
        }
        set(value) {
            innerGson = value
        }

    @JvmStatic
    val imageCache get() = getCache("image")
    @JvmStatic
    val videoCache get() = getCache("video")

    var enabled = true

    @JvmStatic
    fun <T : Any> createCall(url: String, clazz: Class<T>): ApiRequest<T> {
        return defaultCache.createCall(url, clazz)
    }

    fun <T : Any> createTypedCall(url: String, clazz: KClass<T>): ApiRequest<T> {
        return defaultCache.createCall(url, clazz.java)
    }

    inline fun <reified T : Any> getTypedRequest(url: String): GetRequest<T> = createTypedRequest(url, T::class)

    inline fun <reified T : Any> postTypedCall(url: String): ApiRequest<T> = createTypedCall(url, T::class)

    /**
     * Runs [block] on the main thread, after what is already queued there.
     */
    @JvmStatic
    fun post(block: () -> Unit) = postDelayed(0, block)

    @JvmStatic
    fun postDelayed(delay: Long = 0, runnable: () -> Unit) {
        // The delay is in milliseconds, and the Kotlin lambda is wrapped in a Runnable for the
        // Handler.
        mainHandler.postDelayed({ runnable() }, delay)
    }
}
