/*
 * Builds an HTTP request from client-wide settings plus per-call params and headers, runs it
 * through OkHttp either blocking or as an Rx Observable, and turns the response into a
 * NetworkResult. Construction merges the global headers and params, lets the config callback
 * adjust them, and resolves relative URLs against the endpoint. Both run paths build the Request
 * from toRequest(getRequestBody()) and keep it and the Call in shared lateinit fields. Every
 * outcome, success or failure, is classified by parseResponse and then passed to
 * config.responseHandler.
 */
package app.network

import android.annotation.SuppressLint
import client.ClientConfig
import net.gardanex.ApiIoException
import net.gardanex.ConnectionException
import net.gardanex.HttpException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.net.NetworkManager
import netutil.HttpUtils
import network.NetworkResult
import app.network.params.QueryBuilder
import app.network.params.RequestParams
import java.io.ByteArrayInputStream
import java.io.IOException

/**
 * R is the type the builder methods return; each one casts this to R unchecked, so R must be the
 * concrete subclass for chaining to work.
 */
abstract class ApiRequest<T, R>(protected val config: ClientConfig, url: String, private val clazz: Class<T>) : RequestSpec<T, R> {

    protected val params = RequestParams()
    protected val headers = QueryBuilder()
    private val callFactory: OkHttpClient = config.okClient

    protected lateinit var request: Request
    protected lateinit var call: Call

    /**
     * Defaults to a fresh object, so two requests never share a tag unless one is set.
     */
    protected var tag: Any = Any()
        private set
    protected var url: String

    init {
        addHeaders(config.globalHeaders.toMap())
        addParams(config.globalParams.toMap())

        config.requestCallback?.invoke(headers, params)
        // The "http" prefix also matches "https"; a path such as "/users" becomes endpoint +
        // "/users".
        this.url = if (url.startsWith("http")) {
            url
        } else {
            config.endpoint + url
        }
    }

    @SuppressLint("CheckResult")
    fun toResponseSingle(): Observable<NetworkResult<T>> {
        // Nothing runs until subscription, and each subscription builds and sends a new Call.
        return Observable.create { emitter -> emitCall(this, emitter) }
    }

    fun addParam(key: String, value: Any?): R {
        this.params.addField(key, value)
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
        // Reads the lateinit call, so this must come after execute or a subscription has created
        // one.
        if (!call.isCanceled()) {
            call.cancel()
        }
    }

    fun data(): Observable<T> {
        // Methods whose options skip the body never carry data, so asking for it is reported as an
        // error.
        if (getMethodOptions().skipsBody()) {
            return Observable.error(ApiIoException("${getMethodOptions()} should not call this api"))
        }
        // A 204 completes with no items; any other success without data becomes an error carrying
        // the url.
        return toResponseSingle().flatMap { t -> if (t.hasData) Observable.just(t.data!!) else if (t.statusCode == 204) Observable.empty() else Observable.error(ConnectionException("data is null\nurl: $url")) }
    }

    fun execute(): NetworkResult<T> {
        var base: NetworkResult<T>
        call = newCall()
        try {
            val response = call.execute()
            // The whole body is read into memory before parsing.
            base = parseResponse(call, response, response.body?.bytes())
        } catch (e: IOException) {
            // Transport failures become a failure result instead of being thrown to the caller.
            base = NetworkResult.failure(call, null, null, ApiIoException(e))
        }
        val responseHandler = config.responseHandler
        responseHandler?.invoke(base)
        return base
    }

    fun enqueue() {
        // Empty handlers discard the emitted result and errors; the outcome is still passed to
        // config.responseHandler.
        this.toResponseSingle().subscribe({}, {})
    }

    private fun newCall(): Call {
        request = toRequest(getRequestBody())
        return callFactory.newCall(request)
    }

    private fun createCall(): Observable<Call> {
        return Observable.create { emitter -> this.executeRequest(this, emitter) }
    }

    private fun executeRequest(apiRequest: ApiRequest<T, R>, emitter: ObservableEmitter<Call>) {
        apiRequest.request = apiRequest.toRequest(apiRequest.getRequestBody())
        emitter.onNext(apiRequest.callFactory.newCall(apiRequest.request))
    }

    private fun emitCall(apiRequest: ApiRequest<T, R>, emitter: ObservableEmitter<NetworkResult<T>>) {
        if (emitter.isDisposed) {
            return
        }
        // Request building runs on the io scheduler, while the network work runs through OkHttp's
        // enqueue.
        apiRequest.createCall().subscribeOn(Schedulers.io()).subscribe { createdCall ->
            apiRequest.call = createdCall
            apiRequest.call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val result = NetworkResult.failure<T>(call, null, null, ApiIoException(e))
                    val exception = HttpException.create(result)
                    // tryOnError does nothing if the subscriber has already disposed, instead of
                    // routing the error to RxJava's global handler.
                    NetworkManager.postDelayed {
                        emitter.tryOnError(exception)
                        val responseHandler = apiRequest.config.responseHandler
                        responseHandler?.invoke(result)
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // A failed body read is handled as a network failure, and the return stops a
                    // second emission.
                    val responseBytes = try {
                        response.body?.bytes()
                    } catch (e: IOException) {
                        onFailure(call, e)
                        return
                    }
                    val emitUnit = apiRequest.parseResponse(call, response, responseBytes)
                    NetworkManager.postDelayed {
                        if (emitUnit.isSuccessful) {
                            emitter.onNext(emitUnit)
                            emitter.onComplete()
                        } else {
                            emitter.tryOnError(HttpException.create(emitUnit))
                        }
                        val responseHandler = apiRequest.config.responseHandler
                        responseHandler?.invoke(emitUnit)
                    }
                }
            })
            // disposing the stream cancels the underlying call
            emitter.setCancellable(apiRequest)
        }
    }

    private fun parseResponse(call: Call, response: Response, responseBytes: ByteArray?): NetworkResult<T> {
        val responseCode = response.code
        // The order matters: 404 is caught here as "server error" before the 400..499 check, and
        // the range also includes 600.
        if (responseCode == 404 || responseCode in 500..600) {
            return errorResponse(call, response, responseBytes, "server error")
        }
        if (responseCode in 400..499) {
            return errorResponse(call, response, responseBytes, "server exception")
        }
        // Checked before the 2xx range so a 204 succeeds with no body and null data.
        if (responseCode == 204) {
            return NetworkResult.success(call, response, null, null)
        }
        // Codes such as 302 or 100 reach this branch.
        if (responseCode !in 200..299) {
            return errorResponse(call, response, responseBytes, "network error")
        }
        if (getMethodOptions().skipsBody()) {
            return NetworkResult.success(call, response, null, null)
        }
        var result: T? = null
        if (responseBytes != null) {
            // String is decoded as UTF-8, ByteArray is returned raw, and any other class is parsed
            // as JSON with Gson.
            if (clazz == String::class.java) {
                result = String(responseBytes, Charsets.UTF_8) as T
            } else if (clazz == ByteArray::class.java) {
                result = responseBytes as T
            } else {
                try {
                    result = with(HttpUtils) { NetworkManager.gson.fromJsonStream(ByteArrayInputStream(responseBytes), clazz) }
                } catch (e: Exception) {
                    return NetworkResult.failure(call, response, responseBytes, e)
                }
            }
        }
        // A null result, for example from a missing body, is reported as a deserialize error, not
        // as success.
        return if (result != null) NetworkResult.success(call, response, responseBytes, result) else errorResponse(call, response, responseBytes, "data deserialize error")
    }

    private fun errorResponse(call: Call, response: Response, responseBytes: ByteArray?, message: String): NetworkResult<T> {
        // Produces messages like "server error, code: 503" followed by the request url.
        return NetworkResult.failure(call, response, responseBytes, ConnectionException("$message, code: " + response.code + "\n url: " + call.request().url))
    }
}
