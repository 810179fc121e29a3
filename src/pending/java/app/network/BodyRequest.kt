package app.network

import app.network.params.RequestParams
import client.ClientConfig
import f10.c0_2
import f10.d0_2
import f10.x_2
import netutil.HttpUtils
import java.io.File

abstract class BodyRequest<T, R : BodyRequest<T, R>>(
    config: ClientConfig,
    url: String,
    clazz: Class<T>
) : ApiRequest<T, R>(config, url, clazz) {

    private var content: String? = null
    private var bytes: ByteArray? = null
    private var mediaType: x_2? = null
    private var file: File? = null
    private var cachedBody: d0_2? = null

    protected fun newRequestBuilder(): c0_2.a_2 {
        return HttpUtils.addHeaders(c0_2.a_2(), headers)
    }

    fun applyOptions(): R {
        config.fixedParams?.let {
            addHeader(it.first, it.second)
        }
        return this as R
    }

    fun setJsonBody(json: String): R {
        return setStringBody(json, RequestParams.jsonMediaType)
    }

    fun setStringBody(string: String, mediaType: x_2): R {
        this.content = string
        this.mediaType = mediaType
        return this as R
    }

    override fun getRequestBody(): d0_2 {
        return cachedBody ?: run {
            if (content != null && mediaType != null) {
                d0_2.Companion.h(content!!, mediaType)
            } else if (bytes != null) {
                d0_2.a_2.p(d0_2.Companion, bytes!!, mediaType, 0, 0, 6, null)
            } else if (file != null) {
                d0_2.Companion.g(file!!, mediaType)
            } else {
                HttpUtils.buildRequestBody(params)
            }
        }
    }
}
