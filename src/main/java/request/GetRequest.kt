/*
 * Builds a GET request on top of NoBodyRequest: param and params add entries, toRequest turns the
 * URL and tag into an OkHttp GET request, and toObservable, call and dataObs all return the same
 * data() stream.
 */
package request

import app.network.NoBodyRequest
import app.network.params.MethodOptions
import client.ClientConfig
import io.reactivex.Observable
import okhttp3.Request
import okhttp3.RequestBody

/**
 * A GET request; its parameters go into the query string.
 */
class GetRequest<T>(config: ClientConfig, url: String, clazz: Class<T>) :
    NoBodyRequest<T, GetRequest<T>>(config, url, clazz) {

    override fun getMethodOptions(): MethodOptions = MethodOptions.GET

    /**
     * requestBody is ignored because the request is built with get(), which carries no body.
     */
    override fun toRequest(requestBody: RequestBody?): Request =
        newRequestBuilder().url(url).tag(tag).get().build()

    fun param(key: String, value: Any?): GetRequest<T> = addParam(key, value)

    fun params(params: Map<String, Any?>): GetRequest<T> = addParams(params)

    /** The parsed response, once; see [data]. */
    fun toObservable(): Observable<T> = data()

    fun call(): Observable<T> = data()

    fun dataObs(): Observable<T> = data()
}
