package app.network.params

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import java.io.File

/**
 * The parameters of one request: plain values (sent as query or JSON body) and files (sent as parts
 * of a multipart body). Insertion order is kept.
 */
class RequestParams {

    val urlParams: MutableMap<String, Any?> = LinkedHashMap()

    val files: MutableMap<String, File> = LinkedHashMap()

    /** The plain values, as the query of a request without body reads them. */
    val fields: Map<String, Any?>
        get() = urlParams

    /**
     * A File goes to [files]; any other value, null included, to [urlParams]. A later value under the
     * same key replaces the earlier one.
     */
    fun addField(key: String, value: Any?) {
        if (value is File) {
            urlParams.remove(key)
            files[key] = value
        } else {
            files.remove(key)
            urlParams[key] = value
        }
    }

    fun addFields(params: Map<String, Any?>) {
        params.forEach { (key, value) -> addField(key, value) }
    }

    fun toMap(): Map<String, Any?> = LinkedHashMap<String, Any?>(urlParams).apply { putAll(files) }

    companion object {
        @JvmStatic
        val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

        @JvmStatic
        val octetMediaType: MediaType = "application/octet-stream".toMediaType()
    }
}
