package app.network

import android.annotation.SuppressLint
import client.ClientConfig
import net.gardanex.ApiIoException
import net.gardanex.ConnectionException
import net.gardanex.HttpException
import f10.a0_2
import f10.c0_2
import f10.e0_2
import f10.e_2
import f10.f_2
import gy.Observable
import gy.ObservableEmitter
import app.net.NetworkManager
import netutil.HttpUtils
import network.NetworkResult
import app.network.params.QueryBuilder
import app.network.params.RequestParams
import java.io.ByteArrayInputStream
import java.io.IOException

abstract class ApiRequest<T, R>(protected val config: ClientConfig, url: String, private val clazz: Class<T>) : RequestSpec<T, R> {

    protected val params = RequestParams()
    protected val headers = QueryBuilder()
    private val callFactory: a0_2 = config.okClient

    protected lateinit var request: c0_2
    /**
     * Set by execute() or the async path; calling cancel() before either throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var call: e_2

    protected var tag: Any = Any()
        private set
    protected var url: String

    init {
        // Global headers and params go in first so that requestCallback can see and override them.
        addHeaders(config.globalHeaders.toMap())
        addParams(config.globalParams.toMap())

        config.requestCallback?.invoke(headers, params)
        // Anything starting with "http" (including https) is used as given; otherwise it is
        // appended to the endpoint with no separator added.
        this.url = if (url.startsWith("http")) {
            url
        } else {
            config.endpoint + url
        }
    }

    @SuppressLint("CheckResult")
    fun toResponseSingle(): Observable<NetworkResult<T>> {
        return Observable.w { emitter -> emitCall(this, emitter) }
    }

    fun addParam(key: String, value: Any?): R {
        this.params.addField(key, value)
        // Unchecked cast for chaining: R must be the subclass's own type.
        return this as R
    }

    fun addParams(params: Map<String, Any?>): R {
        this.params.addFields(params)
        return this as R
    }

    fun addHeader(key: String, value: String): R {
        this.headers.add(key, value)
        return this as R
    }

    fun addHeaders(headers: Map<String, String>): R {
        this.headers.addAll(headers)
        return this as R
    }

    fun tag(tag: Any): R {
        this.tag = tag
        return this as R
    }

    override fun cancel() {
        if (!call.e0()) {
            call.cancel()
        }
    }

    fun data(): Observable<T> {
        // parseResponse returns no data for these requests, so data() rejects them up front.
        if (methodOptions.b()) {
            return Observable.P(ApiIoException("$methodOptions should not call this api"))
        }
        // A result with data emits one item, a 204 completes empty, and anything else errors with
        // the url.
        return toResponseSingle().U { t -> if (t.hasData()) Observable.o0(t.data) else if (t.statusCode == 204) Observable.O() else Observable.P(ConnectionException("data is null\nurl: $url")) }
    }

    fun execute(): NetworkResult<T> {
        val base: NetworkResult<T>
        call = newCall()
        try {
            val response = call.D0()
            base = parseResponse(call, response, response.a()?.c())
        } catch (e: IOException) {
            base = NetworkResult.factory.failure(call, null, null, ApiIoException(e))
        }
        val responseHandler = config.responseHandler
        responseHandler?.invoke(base)
        return base
    }

    fun enqueue() {
        this.toResponseSingle().a()
    }

    private fun newCall(): e_2 {
        request = toRequest(requestBody)
        return callFactory.a(request)
    }

    private fun createCall(): Observable<e_2> {
        return Observable.w { emitter -> this.executeRequest(this, emitter) }
    }

    private fun executeRequest(apiRequest: ApiRequest<T, R>, emitter: ObservableEmitter<e_2>) {
        apiRequest.request = apiRequest.toRequest(apiRequest.requestBody)
        emitter.e(apiRequest.callFactory.a(apiRequest.request))
    }

    private fun emitCall(apiRequest: ApiRequest<T, R>, emitter: ObservableEmitter<NetworkResult<T>>) {
        // If the stream is already disposed, no call is created.
        if (emitter.d()) {
            return
        }
        apiRequest.createCall().L0(fz.a_2.a()).c { createdCall ->
            apiRequest.call = createdCall
            apiRequest.call.Y0(object : f_2 {
                override fun onFailure(call: e_2, e: IOException) {
                    val result = NetworkResult.factory.failure(call, null, null, ApiIoException(e))
                    val exception = HttpException.companion.from(result)
                    // The emitter is always notified before responseHandler runs, on both paths.
                    NetworkManager.postDelayed {
                        emitter.onError(exception)
                        val responseHandler = apiRequest.config.responseHandler
                        responseHandler?.invoke(result)
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: e_2, response: e0_2) {
                    val emitUnit = apiRequest.parseResponse(call, response, response.a()?.c())
                    NetworkManager.postDelayed {
                        if (emitUnit.isSuccessful()) {
                            emitter.e(emitUnit)
                            emitter.onComplete()
                        } else {
                            emitter.onError(HttpException.companion.from(emitUnit))
                        }
                        val responseHandler = apiRequest.config.responseHandler
                        responseHandler?.invoke(emitUnit)
                    }
                }
            })
            // disposing the stream cancels the underlying call
            emitter.c(apiRequest)
        }
    }

    private fun parseResponse(call: e_2, response: e0_2, responseBytes: ByteArray?): NetworkResult<T> {
        val responseCode = response.l()
        // 404 and codes 500 through 600 are checked before the general 4xx range, so a 404 reports
        // "server error" rather than "server exception".
        if (responseCode == 404 || responseCode in 500..600) {
            return errorResponse(call, response, responseBytes, "server error")
        }
        if (responseCode in 400..499) {
            return errorResponse(call, response, responseBytes, "server exception")
        }
        // 204 must be handled before body parsing, because a null result below would turn it into
        // a "data deserialize error".
        if (responseCode == 204) {
            return NetworkResult.factory.success(call, response, null, null)
        }
        if (responseCode !in 200..299) {
            return errorResponse(call, response, responseBytes, "network error")
        }
        if (methodOptions.b()) {
            return NetworkResult.factory.success(call, response, null, null)
        }
        var result: T? = null
        if (responseBytes != null) {
            if (clazz == String::class.java) {
                result = String(responseBytes, Charsets.UTF_8) as T
            } else if (clazz == ByteArray::class.java) {
                result = responseBytes as T
            } else {
                try {
                    result = HttpUtils.fromJson(NetworkManager.gson, ByteArrayInputStream(responseBytes), clazz)
                } catch (e: Exception) {
                    // Parse exceptions become a failure result that keeps the raw bytes; nothing
                    // is thrown to the caller.
                    return NetworkResult.factory.failure(call, response, responseBytes, e)
                }
            }
        }
        // A 2xx body that is missing or parses to null becomes a failure, not a success with null
        // data.
        return if (result != null) NetworkResult.factory.success(call, response, responseBytes, result) else errorResponse(call, response, responseBytes, "data deserialize error")
    }

    private fun errorResponse(call: e_2, response: e0_2, responseBytes: ByteArray?, message: String): NetworkResult<T> {
        return NetworkResult.factory.failure(call, response, responseBytes, ConnectionException("$message, code: " + response.l() + "\n url: " + call.m().k()))
    }
}
