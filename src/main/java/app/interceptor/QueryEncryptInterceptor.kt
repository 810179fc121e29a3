/*
 * Rewrites selected outgoing OkHttp requests by passing their body text to a supplied encryption
 * function. Only requests whose header named by the pair's first value equals its second value are
 * rewritten; the others proceed unchanged. The function's query map is appended to the URL, and
 * its bytes replace the body.
 */
package app.interceptor

import android.net.Uri
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.nio.charset.StandardCharsets.UTF_8

internal class QueryEncryptInterceptor(private val encryptHeaders: Pair<String, String>,
                                       private val encryptAlgorithm: (String) -> EncryptResult) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val newRequest = chain.request()

        return if (newRequest.header(encryptHeaders.first) == encryptHeaders.second) {
            chain.proceed(encryptRequest(newRequest))
        } else {
            chain.proceed(newRequest)
        }
    }

    private fun encryptRequest(request: Request): Request {
        // A request without a body, such as a plain GET, is returned unchanged and still proceeds.
        val requestBody = request.body ?: return request

        val buffer = Buffer()
        requestBody.writeTo(buffer)

        val contentType = requestBody.contentType()
        // The body is decoded with the charset from its content type, or with UTF-8 when there is
        // no content type or it names no charset.
        val charset = contentType?.charset(UTF_8) ?: UTF_8
        val source = buffer.readString(charset)

        val result = encryptAlgorithm(source)

        // The parameters are appended after any already in the URL, and the existing ones are
        // kept.
        val builder = Uri.parse(request.url.toString()).buildUpon()
        result.queryMap.forEach { (t, u) ->
            builder.appendQueryParameter(t, u)
        }

        val url = builder.build().toString()

        // The rebuilt request always uses POST, keeps the original content type and still carries
        // the marker header.
        return request.newBuilder()
            .url(url)
            .post(result.result.toRequestBody(contentType))
            .build()

    }
}
