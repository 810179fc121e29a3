/*
 * Gives request-making access to one ClientConfig. init stores the config, and every other method
 * reads it, either to build GetRequest or ApiRequest objects from the config, URL and result
 * class, or to expose its client, headers, token values and cookies. Calling another method before
 * init fails because clientConfig is lateinit.
 */
package client

import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import kotlin.reflect.KClass
import request.ApiRequest
import request.GetRequest

class HttpClient {

    private lateinit var clientConfig: ClientConfig

    /**
     * 获取token
     */
    fun getToken(): String {
        // Returns the token cache's accessKeyName, or an empty string when token auth was not
        // enabled.
        return clientConfig.tokenProvider?.accessKeyName ?: ""
    }

    /**
     * 获取secret
     */
    fun getSecret(): String {
        return clientConfig.tokenProvider?.accessToken ?: ""
    }

    /**
     * 获取cookie
     */
    fun loadCookies(url: String): List<Cookie> {
        // A malformed URL makes toHttpUrl throw, and a missing cookie store gives null; both end
        // as an empty list.
        return try {
            val httpUrl = url.toHttpUrl()
            clientConfig.cookieJar?.loadCookies(httpUrl)
        } catch (e: Exception) {
            null
        } ?: listOf()
    }

    /**
     * 清理缓存
     */
    fun clearCache() {
        // Does nothing unless enableHostFilter was used; otherwise it calls useAliDns on the
        // resolver again.
        clientConfig.hostFilter?.useAliDns()
    }

    /**
     * 创建bytes请求
     */
    fun getBytes(url: String): GetRequest<ByteArray> {
        return createRequest(url, ByteArray::class)
    }

    fun <T> createRequest(url: String, clazz: Class<T>): GetRequest<T> {
        return GetRequest<T>(clientConfig, url, clazz)
    }

    fun <T : Any> createRequest(url: String, clazz: KClass<T>): GetRequest<T> {
        return createRequest(url, clazz.java)
    }

    /**
     * A GET of [url], its body read as [clazz].
     */
    fun <T> get(url: String, clazz: Class<T>): GetRequest<T> = createRequest(url, clazz)

    /**
     * A GET of [url], its body read as text.
     */
    fun get(url: String): GetRequest<String> = createRequest(url, String::class.java)

    fun getHeaders(): Map<String, String> {
        return clientConfig.globalHeaders.params
    }

    fun init(clientConfig: ClientConfig = ClientConfig.Companion.createDefault()) {
        // Only the first call sets the config; later calls are ignored, even with a different
        // config.
        if (!this::clientConfig.isInitialized) {
            this.clientConfig = clientConfig
        }
    }

    /**
     * 获取client
     */
    fun getOkClient(): OkHttpClient {
        return clientConfig.okClient
    }

    /**
     * 创建请求
     */
    fun <T> createCall(url: String, clazz: Class<T>): ApiRequest<T> {
        return ApiRequest<T>(clientConfig, url, clazz)
    }

    fun <T : Any> createCall(url: String, clazz: KClass<T>): ApiRequest<T> {
        return createCall(url, clazz.java)
    }
}
