/*
 * JsonDeserializer backed by Gson that reads only the first event argument, as a JSON string.
 */
package app.socket

import com.google.gson.Gson
import kotlin.reflect.KClass

class GsonDeserializer(private val gson: Gson = Gson()) : JsonDeserializer {

    override fun <T : Any> deserialize(args: Array<out Any?>?, type: KClass<T>): T {
        // A null array, an empty array, or a first argument that is not a String throws
        // IllegalArgumentException.
        val rawJson = args?.firstOrNull() as? String ?: throw IllegalArgumentException("invalid json raw data")
        SocketLogger.info("raw json => $rawJson")
        return gson.fromJson(rawJson, type.java)
    }
}
