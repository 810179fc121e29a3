package app.network

import client.ClientConfig
import f10.c0_2
import f10.d0_2
import netutil.HttpUtils

abstract class NoBodyRequest<T, R : NoBodyRequest<T, R>>(
    config: ClientConfig,
    url: String,
    clazz: Class<T>
) : ApiRequest<T, R>(config, url, clazz) {

    override fun getRequestBody(): d0_2? {
        return null
    }

    protected fun newRequestBuilder(): c0_2.a_2 {
        url = HttpUtils.appendQueryParams(url, params.fields)
        return HttpUtils.addHeaders(c0_2.a_2(), headers)
    }
}
