/*
 * Runs a step-by-step exchange with the mediaMeta/interactive endpoint for one media item. fetch
 * first calls that endpoint with the caller's headers and parses the reply. If the reply names a
 * next step, the fetcher downloads the reply's url using the headers the server returned. It then
 * posts those bytes back, base64-encoded, together with the step name. The last parsed response
 * and its headers live in mutable fields that later steps read, so one instance should run a
 * single fetch at a time.
 */
package com.weltatix.jike.bu.media.domain

import android.net.Uri
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.logging.LogForest
import app.logging.error
import app.net.NetworkManager
import app.services.ServiceLocator
import app.util.Base64Utils
import org.json.JSONException
import org.json.JSONObject

class MediaProcessionFetcher(param: MediaParam) {
    /**
     * These headers are replaced on every successful parse and sent only on requests to the
     * response's url.
     */
    private val headers = HashMap<String, String>()
    /**
     * The URL is built once, as the relative path mediaMeta/interactive. recordId is added only
     * when the record is non-null and not empty. A null extra value is sent as an empty string.
     */
    private val url = Uri.Builder()
            .appendPath("mediaMeta")
            .appendPath("interactive")
            .appendQueryParameter("id", param.mediaId)
            .appendQueryParameter("type", param.mediaType)
            .also {
                param.record
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { r ->
                            it.appendQueryParameter("recordId", r)
                        }
            }
            .also {
                param.extras.entries.forEach { entry ->
                    it.appendQueryParameter(entry.key, entry.value?.toString() ?: "")
                }
            }
            .build()
            .toString()

    /**
     * This is set on every parse, and is set to null when parsing yields nothing.
     */
    private var response: MediaProcessionResponse? = null

    @Suppress("ThrowableNotThrown")
    fun fetch(headerMap: MutableMap<String, String>): Observable<MediaProcessionResponse> {
        return sendMessageId2(headerMap)
            .flatMap { res ->
                fetchNext(res)
            }
    }


    /**
     * A null parse result becomes an IllegalAccessException, which ends the stream with an error.
     */
    private fun parseAndCheck(bytes: ByteArray) = parseResponse(bytes) ?: throw IllegalAccessException("media procession response is null")
    private fun sendMessageId2(headerMap: MutableMap<String, String>) = NetworkManager.createCall(url, ByteArray::class.java)
        .addHeaders(headerMap)
        .data()
        .map(::parseAndCheck)


    private fun parseResponse(bytes: ByteArray): MediaProcessionResponse? {
        return ResponseParser.parse(String(bytes, Charsets.UTF_8))
            ?.also {
                headers.clear()
                headers.putAll(it.headerMap)
            }
            .also {
                // This runs even when the parse yields null, because it sits after a non-safe
                // also.
                response = it
            }
    }

    // Runs the next processing step and repeats it (up to 4 times) while the server still reports a further step
    private fun fetchNext(res: MediaProcessionResponse): ObservableSource<MediaProcessionResponse> {
        // With no further step, the first response is emitted unchanged.
        return if (res.next.isNullOrEmpty()) {
            Observable.just(res)
        } else {
            // A failed download becomes empty bytes, which makes postBody send func=fallback. A
            // reply that still names a next step throws the marker exception. retry(4) then
            // resubscribes up to four more times to the chain built from the first response, and a
            // fifth such reply ends the stream with that exception.
            fetchFromUrl(res)
                .onErrorReturn { ByteArray(0) }
                .flatMap { postBody(it) }
                .doOnNext {
                    if (!it.next.isNullOrEmpty()) {
                        throw EmptyResponseException()
                    }
                }
                .retry(4) { it is EmptyResponseException }
        }
    }

    private fun fetchFromUrl(res: MediaProcessionResponse): Observable<ByteArray> {
        // A null url produces an error Observable. The return inside let exits the function
        // directly.
        return res.url?.let {
            // A null or empty body goes to createRequest. Otherwise the base64 body is decoded and
            // set as the JSON body of createCall.
            return if (res.body.isNullOrEmpty()) {
                NetworkManager.cleanCache
                    .createRequest(it, ByteArray::class)
                    .addHeaders(headers)
                    .data()
            } else {
                NetworkManager.cleanCache
                    .createCall(it, ByteArray::class)
                    .addHeaders(headers)
                    .also { call ->
                        res.body.let { body ->
                            call.setJsonBody(Base64Utils.decodeBase64String(body))
                        }
                    }
                    .data()
            }
        } ?: Observable.error(IllegalAccessException("MediaProcessionResponse's url is empty"))
    }

    private fun postBody(byteArray: ByteArray): Observable<MediaProcessionResponse> {
        return NetworkManager.createCall(url, ByteArray::class.java)
            .also {
                val lastResponse = response
                // With bytes, func is the stored response's next and body is the encoded bytes.
                // With empty bytes, only func=fallback is sent.
                val params = if (byteArray.isNotEmpty()) mapOf("func" to lastResponse?.next,
                    "body" to Base64Utils.encodeBase64String(byteArray)) else mapOf("func" to "fallback")

                it.addParams(params)
            }
            .data()
            .map { btyes -> parseAndCheck(btyes) }
    }

    /**
     * This exception serves only as the retry marker and is never surfaced on purpose.
     */
    private class EmptyResponseException : RuntimeException()

    companion object ResponseParser {
        /**
         * The JSON is deserialized with the shared parser. The raw headers object is then copied
         * into headerMap, replacing earlier entries. A JSONException is logged, and the response
         * is still returned with whatever headers were copied before the error.
         */
        fun parse(string: String): MediaProcessionResponse? {
            return ServiceLocator.json.fromJson(string, MediaProcessionResponse::class.java)?.also {
                try {
                    val headers = JSONObject(string).optJSONObject("headers")
                    it.headerMap.clear()
                    headers?.keys()?.run {
                        while (hasNext()) {
                            val key = next()
                            it.headerMap[key] = headers.getString(key)
                        }
                    }
                } catch (e: JSONException) {
                    LogForest.error(t = e)
                }
            }
        }
    }
}
