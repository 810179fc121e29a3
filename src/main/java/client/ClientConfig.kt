/*
 * Collects the shared settings of an HTTP client and builds its OkHttpClient. The nested Builder
 * records the endpoint, global headers and params, handlers and optional features. Each feature
 * method changes the single OkHttpClient.Builder at once through configureOkClient. build then
 * applies timeouts, the optional progress interceptor and a dispatcher last, and copies everything
 * into a new ClientConfig, whose properties have private setters.
 */
package client

import android.content.Context
import app.dns.DnsResolver
import app.interceptor.EncryptResult
import app.interceptor.QueryEncryptInterceptor
import app.network.params.QueryBuilder
import app.network.params.RequestParams
import cookie.CookieStoreAdapter
import cookie.PersistentCookieStore
import network.NetworkResult
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import progress.ProgressInterceptor
import progress.ProgressManager
import token.TokenAuthenticator
import token.TokenCache
import token.TokenInterceptor
import token.TokenRefresher
import token.TokenSettings
import java.util.concurrent.TimeUnit

class ClientConfig private constructor() {

    //常用参数
    lateinit var globalParams: RequestParams
        private set

    //常用报头
    lateinit var globalHeaders: QueryBuilder
        private set

    //固定参数
    var fixedParams: Pair<String, String>? = null
        private set

    //base url
    lateinit var endpoint: String
        private set

    //client
    lateinit var okClient: OkHttpClient
        private set

    //token messages
    internal var tokenProvider: TokenCache? = null
        private set

    //cookie jar
    var cookieJar: PersistentCookieStore? = null
        private set

    var responseHandler: ((NetworkResult<*>) -> Unit)? = null
        private set

    var requestCallback: ((QueryBuilder, RequestParams) -> Unit)? = null
        private set

    var debug: Boolean = false
        private set

    var hostFilter: DnsResolver? = null
        private set

    class Builder {

        private var endpoint: String? = null

        private val globalParams = RequestParams()
        private val globalHeaders = QueryBuilder()
        private var responseHandler: ((NetworkResult<*>) -> Unit)? = null
        private var requestCallback: ((QueryBuilder, RequestParams) -> Unit)? = null
        private var debug: Boolean = false

        //请求超时时间
        private var timeout = 10000L

        // 固定加密参数
        private var fixedParams: Pair<String, String>? = null

        //okclient builder
        private var okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        //token provider
        private var tokenProvider: TokenCache? = null

        private var cookieStore: PersistentCookieStore? = null
        private var hostFilter: DnsResolver? = null

        /**
         * The config receives the builder's own globalHeaders and globalParams objects, not
         * copies.
         */
        fun build(): ClientConfig {
            return ClientConfig().also {
                it.globalHeaders = globalHeaders
                it.globalParams = globalParams
                it.fixedParams = fixedParams
                it.endpoint = endpoint ?: ""

                //connect timeout
                okHttpBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
                // These run after every configureOkClient block has already run, so they replace
                // any timeouts set there; all three use 10000 ms, so a read stalled past 10 s
                // times out.
                okHttpBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS)
                okHttpBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS)

                // Added only when enableDebug was called before build; as a network interceptor it
                // sees each request as it goes over the connection.
                if (debug) {
                    //可使用前往查看网络请求进度
                    okHttpBuilder.addNetworkInterceptor(ProgressInterceptor(ProgressManager))
                }
                // Replaces any dispatcher set through configureOkClient: at most 64 calls run at
                // once, 32 per host, and further async calls wait in the queue.
                okHttpBuilder.dispatcher(Dispatcher().apply {
                    maxRequestsPerHost = 32
                    maxRequests = 64
                })

                it.okClient = okHttpBuilder.build()
                it.tokenProvider = tokenProvider
                it.cookieJar = cookieStore
                it.responseHandler = responseHandler
                it.requestCallback = requestCallback
                it.debug = debug
                it.hostFilter = hostFilter
            }
        }

        fun setEndpoint(url: String): ClientConfig.Builder {
            this.endpoint = url
            return this
        }

        fun addHeaders(map: Map<String, String>): ClientConfig.Builder {
            globalHeaders.putAll(map)
            return this
        }

        fun setResponseHandler(globalResponseHandler: (NetworkResult<*>) -> Unit): ClientConfig.Builder {
            this.responseHandler = globalResponseHandler
            return this
        }

        fun enableDebug(): ClientConfig.Builder {
            debug = true
            return this
        }

        /**
         * 配置okhttp网络客户端
         */
        fun configureOkClient(builderFun: (OkHttpClient.Builder) -> OkHttpClient.Builder): ClientConfig.Builder {
            // The block runs immediately on the shared builder and its return value is ignored, so
            // it must change the given builder in place.
            builderFun.invoke(okHttpBuilder)
            return this
        }

        /**
         * 启用查询请求加密参数
         */
        fun enableQueryEncrypt(
            encryptHeaders: Pair<String, String>,
            encryptAlgorithm: (String) -> EncryptResult
        ): ClientConfig.Builder {
            // fixedParams is recorded inside the block, which runs at once. OkHttp runs
            // application interceptors in the order they were added, so calling this before or
            // after enableTokenAuth decides which interceptor sees the request first.
            return configureOkClient { builder ->
                fixedParams = encryptHeaders
                builder.addInterceptor(QueryEncryptInterceptor(encryptHeaders, encryptAlgorithm))
            }
        }

        /**
         * 启用客户端Cookie存储
         */
        fun setClientKey(
            context: Context,
            clientKey: String = "default"
        ): Builder {
            // Calling this again replaces both the kept store and the jar that OkHttp uses.
            val persistentCookieStore = PersistentCookieStore(context, clientKey)
            cookieStore = persistentCookieStore
            val store = CookieStoreAdapter(persistentCookieStore)
            return configureOkClient {
                it.cookieJar(store)
            }
        }

        fun enableHostFilter(
            context: Context,
            hosts: Set<String>,
            useAliDns: Boolean,
            preferIpv6: Boolean
        ): Builder {
            // The lookup is installed right away, and hostFilter keeps the resolver so
            // HttpClient.clearCache can reach it.
            val dnsResolver = DnsResolver(context.applicationContext, hosts, preferIpv6)
            if (useAliDns) {
                dnsResolver.useAliDns()
            }
            configureOkClient {
                it.dns(dnsResolver.createLookup())
            }
            hostFilter = dnsResolver
            return this
        }

        /**
         * 启用令牌认证
         */
        fun enableTokenAuth(
            context: Context,
            clientKey: String = "default",
            ifToken: TokenSettings,
            onExpired: (() -> Unit)? = null
        ): Builder {
            // The cache, refresher, authenticator and interceptor are created immediately and
            // share one TokenCache and TokenRefresher. OkHttp calls the authenticator only after a
            // challenge response such as 401, while the interceptor runs on every call.
            return configureOkClient {
                val cache = TokenCache(context, clientKey, ifToken)
                tokenProvider = cache
                val refresher = TokenRefresher(clientKey, ifToken, cache)
                it.authenticator(TokenAuthenticator(ifToken, onExpired, refresher))
                it.addInterceptor(TokenInterceptor(refresher, cache))
            }
        }
    }

    companion object {
        /**
         * Yields an empty endpoint, 10 s timeouts, the fixed dispatcher and no optional features;
         * HttpClient.init uses it when no config is passed.
         */
        fun createDefault(): ClientConfig {
            return Builder().build()
        }
    }
}
