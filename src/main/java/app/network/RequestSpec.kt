/*
 * Contract for a request type: its method options, an optional body, and how that body is turned
 * into an OkHttp Request.
 */
package app.network

import app.network.params.MethodOptions
import common.RequestContract
import okhttp3.Request
import okhttp3.RequestBody

interface RequestSpec<T, R> : RequestContract {

    fun getMethodOptions(): MethodOptions

    fun getRequestBody(): RequestBody?

    fun toRequest(requestBody: RequestBody?): Request
}
