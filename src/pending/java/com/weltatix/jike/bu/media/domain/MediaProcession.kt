/*
 * Builds one media-processing URL from a MediaProcessionParam and runs a multi-round exchange with
 * the processing service through IfNet. requestProcession posts to that URL. When the decoded
 * reply has a non-empty next, the reply's url is fetched and the bytes are posted back.
 * decodeResponse is the only place replies are parsed. It refreshes requestHeaders and
 * lastResponse, which the following fetch and post read, so each step depends on the previous
 * decode.
 */
package com.weltatix.jike.bu.media.domain

import android.net.Uri
import com.weltatix.jike.core.dataparse.JsonParser
import com.weltatix.jike.core.util.encodeToString
import i.b.l0.f_2
import i.b.l0.h_2
import i.b.l0.i_2
import i.b.u
import io.belvinor.android.log.d
import io.ifnet.android.http.IfNet
import j.e0
import org.json.JSONException
import org.json.JSONObject

/**
 * Description: 媒体资源加工工具
 *
 * 1、将媒体资源的 id、类型与加工参数，一起上传到媒体资源加工平台；
 * 2、返回可供使用的资源地址；
 * 3、请求加工平台会为本次会话生成一个 Response、其包含了资源可供使用的下载地址以及后续请求所需要的特殊 Header，
 *    我们会将这些 Header 在一次 process 过程中统一缓存，并自动添加在对 Response 中的 url 地址的接口调用中。
 * 4、当调用 requestProcession 时，会逐步执行完上面的 1，2，3步骤，从而将处理过的可用媒体资源返回给调用者。
 *
 */
class MediaProcession(param: MediaProcessionParam) {

    /**
     * Thrown only by NextValidator, and the only throwable ProcessionErrorFilter accepts.
     */
    private class MediaProcessionException : RuntimeException()

    private val url: String

    companion object {
        /**
         * Deserializes the reply with JsonParser, then re-reads the raw text with org.json to copy
         * the "headers" object into headerMap. The map is cleared first, so it holds only this
         * reply's entries; e.g. {"headers":{"X-A":"1"}} yields {X-A=1}. A JSONException is logged
         * and the partly filled response is still returned, while a null parse returns null.
         */
        fun parse(content: String) = JsonParser.fromJson(content, MediaProcessionResponse::class.java)
                ?.let {
                    try {
                        val headerJson = JSONObject(content).optJSONObject("headers")
                        it.headerMap.clear()
                        headerJson?.keys()
                                ?.forEach { key ->
                                    it.headerMap[key] = headerJson.getString(key)
                                }
                    } catch (e: JSONException) {
                        d(throwable = e)
                    }
                    it
                }
    }

    init {
        val builder = Uri.Builder().appendPath("mediaMeta").appendPath("interactive")
                .appendQueryParameter("id", param.id)
                .appendQueryParameter("type", param.type)
        for (entry in param.params) {
            val key = entry.key

            // A null value still adds the key with an empty value, e.g. "w" to null becomes w=
            // after id and type.
            val value = entry.value?.toString() ?: ""
            builder.appendQueryParameter(key, value)
        }
        this.url = builder.build().toString()
    }

    /**
     * Replaced wholesale by every non-null decode and sent on each fetchMedia request, so a fetch
     * carries the headers of the latest reply.
     */
    private val requestHeaders = HashMap<String, String>()

    private var lastResponse: MediaProcessionResponse? = null

    private fun decodeResponse(bs: ByteArray) = parse(String(bs, Charsets.UTF_8))
            ?.also {
                requestHeaders.clear()
                requestHeaders.putAll(it.headerMap)
            }
            .also {
                lastResponse = it
            }

    private fun postWithHeaders(map: Map<String, String>) = IfNet.post(url, ByteArray::class.java)
            .headers(map)
            .asObservable()
            .j0 {
                decodeResponse(it)
                        ?: throw IllegalAccessException("media procession response is null")
            }

    /**
     * Non-empty bytes are sent back encoded, with the previous reply's next as func. An empty
     * array, which ErrorToEmptyBytes returns for any throwable, asks for func=fallback instead.
     */
    private fun postFallback(bs: ByteArray) = IfNet.post(url, ByteArray::class.java)
            .params(if (bs.isNotEmpty()) {
                mapOf("func" to lastResponse?.next, "body" to bs.encodeToString())
            } else {
                mapOf("func" to "fallback")
            })
            .asObservable()
            .j0 {
                decodeResponse(it)
                        ?: throw IllegalAccessException("media procession response is null")
            }


    private fun fetchMedia(response: MediaProcessionResponse) = IfNet.client()
            .run {
                val responseUrl = response.url
                        ?: return@run null

                // No body means a GET; otherwise the body is POSTed to the same url. A missing url
                // yields the IllegalAccessException below instead of a request.
                if (response.body.isNullOrEmpty()) {
                    get(responseUrl, ByteArray::class)
                            .headers(requestHeaders)
                            .asObservable()
                } else
                    post(responseUrl, ByteArray::class)
                            .headers(requestHeaders)
                            .body(e0.b(response.body, null))
                            .asObservable()
            } ?: u.N(IllegalAccessException("MediaProcessionResponse's url is empty"))

    fun requestProcession(headerMap: Map<String, String>) = postWithHeaders(headerMap)
            .S { response ->
                response.next.isNullOrEmpty().let { empty ->
                    if (empty) {
                        u.i0(response)
                    } else {
                        fetchMedia(response)
                                .t0(ErrorToEmptyBytes) // 将下载过程的错误全部转换为空 ByteArray
                                .S { postFallback(it) }
                                .H(NextValidator) // 确保本次返回的 next 为空字符串，表示已经是最终产物
                                .v0(4, ProcessionErrorFilter) // 在错误为 MediaProcessionException 时最多重试 4 次
                    }
                }
            }

    private object ErrorToEmptyBytes : h_2<Throwable, ByteArray> {
        override fun apply(it: Throwable) = ByteArray(0)
    }

    private object NextValidator : f_2<MediaProcessionResponse> {
        override fun accept(response: MediaProcessionResponse) {
            if (!response.next.isNullOrEmpty()) {
                throw MediaProcessionException()
            }
        }
    }


    private object ProcessionErrorFilter : i_2<Throwable> {
        override fun a(throwable: Throwable) = throwable is MediaProcessionException
    }

}
