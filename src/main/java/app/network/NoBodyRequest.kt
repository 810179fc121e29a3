/*
 * Base for requests without a body: getRequestBody returns null, and the params are carried in the
 * URL query instead.
 */
package app.network

import client.ClientConfig
import okhttp3.Request
import okhttp3.RequestBody
import netutil.HttpUtils

abstract class NoBodyRequest<T, R : NoBodyRequest<T, R>>(
    config: ClientConfig,
    url: String,
    clazz: Class<T>
) : ApiRequest<T, R>(config, url, clazz) {

    override fun getRequestBody(): RequestBody? {
        return null
    }

    protected fun newRequestBuilder(): Request.Builder {
        // Overwrites url itself rather than a copy, so later reads of url include the appended
        // query.
        url = HttpUtils.appendQueryParams(url, params.fields)
        return HttpUtils.addHeaders(Request.Builder(), headers)
    }
}
