/*
 * Base for API requests that carry a body, using the self-type R so that setters chain and return
 * the concrete subclass. Callers set a string or JSON body, and getRequestBody builds the body
 * from the first source that is set, otherwise from params via HttpUtils.
 */
package app.network

import app.network.params.RequestParams
import client.ClientConfig
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import netutil.HttpUtils
import java.io.File

abstract class BodyRequest<T, R : BodyRequest<T, R>>(
    config: ClientConfig,
    url: String,
    clazz: Class<T>
) : ApiRequest<T, R>(config, url, clazz) {

    private var content: String? = null
    private var bytes: ByteArray? = null
    private var mediaType: MediaType? = null
    private var file: File? = null
    private var cachedBody: RequestBody? = null

    /**
     * Starts the builder with the headers accumulated in ApiRequest; subclasses add the URL and
     * method.
     */
    protected fun newRequestBuilder(): Request.Builder {
        return HttpUtils.addHeaders(Request.Builder(), headers)
    }

    /**
     * Adds config's fixedParams pair as one header when config defines it; a null pair adds
     * nothing.
     */
    fun applyOptions(): R {
        config.fixedParams?.let {
            addHeader(it.first, it.second)
        }
        // The unchecked cast holds as long as each subclass passes itself as R.
        return this as R
    }

    fun setJsonBody(json: String): R {
        return setStringBody(json, RequestParams.jsonMediaType)
    }

    fun setStringBody(string: String, mediaType: MediaType): R {
        this.content = string
        this.mediaType = mediaType
        return this as R
    }

    /**
     * Checked in this order: cachedBody, content with mediaType, bytes, file, then params. Bytes
     * and file accept a null mediaType, but content needs one. The result is never stored back in
     * cachedBody, so each call builds a new body. For example, setJsonBody("{}") sets content and
     * the JSON media type, so the second branch is taken.
     */
    override fun getRequestBody(): RequestBody {
        return cachedBody ?: run {
            if (content != null && mediaType != null) {
                content!!.toRequestBody(mediaType)
            } else if (bytes != null) {
                bytes!!.toRequestBody(mediaType)
            } else if (file != null) {
                file!!.asRequestBody(mediaType)
            } else {
                HttpUtils.buildRequestBody(params)
            }
        }
    }
}
