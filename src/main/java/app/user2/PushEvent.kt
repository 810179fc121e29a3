package app.user2

import app.net.NetworkManager
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * An event code that the server sends with a response (ServerResponse.codes, E101-E205), with the response's
 * payloads: its webView payload (ServerResponse.eggPayload) and its data.
 */
class PushEvent(private val code: String, private val response: JsonObject) {

    fun code(): String = code

    /** The response's webView payload as [type], or null when it has none. */
    fun <T> parsePayload(type: Class<T>): T? = parse(response.get("webView"), type)

    /** The response's data as [type], or null when it has none. */
    fun <T> parseData(type: Class<T>): T? = parse(response.get("data"), type)

    private fun <T> parse(element: JsonElement?, type: Class<T>): T? =
        if (element == null || element.isJsonNull) null else NetworkManager.gson.fromJson(element, type)

    companion object {
        /** One event per code of a JSON response [body]; none for a body that is no JSON object or has no codes. */
        @JvmStatic
        fun of(body: ByteArray?): List<PushEvent> {
            if (body == null || body.isEmpty() || body[0] != '{'.code.toByte()) return emptyList()
            val response = runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject }.getOrNull()
            val codes = response?.get("codes")?.takeIf { it.isJsonArray } ?: return emptyList()
            return codes.asJsonArray.map { PushEvent(it.asString, response) }
        }
    }
}
