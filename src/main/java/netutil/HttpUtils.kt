/*
 * Helpers for building OkHttp requests: headers, query strings, and JSON or multipart bodies. Also
 * converts hex, trims domains, parses Gson streams and formats HTTP dates. Each function works on
 * its own arguments and keeps no state.
 */
package netutil

import android.net.Uri
import app.net.gson
import app.network.params.QueryBuilder
import app.network.params.RequestParams
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.InputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object HttpUtils {

    /**
     * 添加header请求头
     * @param builder 请求构建器
     * @param headers 头信息
     * @return 复用对象
     */
    fun addHeaders(builder: Request.Builder, headers: QueryBuilder): Request.Builder {
        // With no params, the builder is returned untouched and keeps any headers set before.
        if (headers.params.isEmpty()) {
            return builder
        }
        val headerBuilder = Headers.Builder()
        for ((key, value) in headers.params) {
            headerBuilder.add(key, value)
        }
        // This replaces every header already set on builder; it does not add to them.
        builder.headers(headerBuilder.build())
        return builder
    }

    /**
     * 拼接查询参数
     */
    fun appendQueryParams(url: String, params: Map<String, Any?>): String {
        val builder = Uri.parse(url).buildUpon()
        // Null values are skipped and all others are written with toString.
        params.forEach { (key, value) ->
            if (value != null) builder.appendQueryParameter(key, value.toString())
        }
        return builder.build().toString()
    }

    /**
     * 构建参数
     */
    internal fun buildRequestBody(params: RequestParams): RequestBody {
        // Without files, the params go as a JSON body. With files, they go as multipart form data,
        // where null params are dropped.
        return if (params.files.isEmpty()) {
            val json = gson().toJson(params.urlParams)
            json.toRequestBody(RequestParams.jsonMediaType)
        } else {
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)

            params.urlParams
                .filterValues { it != null }
                .forEach { (key, value) ->
                    requestBody.addFormDataPart(key, value.toString())
                }

            params.files.forEach { (key, file) ->
                val fileBody = file.asRequestBody(RequestParams.octetMediaType)
                // The file path is sent as the part's filename.
                requestBody.addFormDataPart(key, file.path, fileBody)
            }

            requestBody.build()
        }
    }

    fun getDomain(associatedUrl: String?): String {
        val url = associatedUrl ?: ""
        if (url.isEmpty()) return url
        val hosts = url.split(".")
        // Keeps the last two dot-separated labels, so a.b.example.com gives example.com. Input
        // with fewer than three labels comes back as is. The whole string is split, so any path or
        // port stays attached.
        return if (hosts.size > 2) String.format(
            "%s.%s",
            hosts[hosts.size - 2],
            hosts[hosts.size - 1]
        ) else url
    }

    internal fun bytesToHex(bytes: ByteArray): String {
        val hexString = StringBuilder(2 * bytes.size)
        for (i in bytes.indices) {
            // toUByte maps negative bytes to 128..255 so each byte becomes two digits. For
            // example, -1 gives FF, and 10 gives 0A through the padding zero.
            val byte = bytes[i].toUByte().toInt()
            if (byte < 16) {
                hexString.append('0')
            }
            hexString.append(Integer.toHexString(byte))
        }
        return hexString.toString().uppercase(Locale.US)
    }

    internal fun hexToBytes(hexString: String): ByteArray {
        val length = hexString.length
        val result = ByteArray(length / 2)
        // Needs an even length, because each pair becomes one byte. For example, 0A1F gives 10 and
        // 31. An odd length makes the read of i + 1 go past the end.
        for (i in 0 until length step 2) {
            result[i / 2] = ((Character.digit(hexString[i], 16) shl 4) + Character.digit(
                hexString[i + 1],
                16
            )).toByte()
        }
        return result
    }

    @Throws(JsonSyntaxException::class, JsonIOException::class)
    internal fun <T> Gson.fromJsonStream(inputStream: InputStream, clazz: Class<T>): T {
        // Reads through an InputStreamReader in the default charset. The stream is not closed
        // here.
        return this.fromJson(InputStreamReader(inputStream), clazz)
    }

    /**
     * HTTP格式日期
     */
    fun Date.toHttpDate(): String {
        // A new formatter is built per call, since SimpleDateFormat instances are not thread-safe.
        // Output uses English names and GMT whatever the device locale.
        val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
            isLenient = false
            timeZone = TimeZone.getTimeZone("GMT")
        }
        return formatter.format(this)
    }
}
