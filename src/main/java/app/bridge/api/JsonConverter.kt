/*
 * Declares a Gson-backed JSON service: serializing objects, parsing by Type or Class, parsing
 * lists, converting an object to a target class, reading from a stream, and exposing the
 * underlying Gson instance.
 */
package app.bridge.api

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.InputStream
import java.lang.reflect.Type

interface JsonConverter : Service2 {
    fun toJson(obj: Any?): String

    fun <T> fromJson(json: String, type: Type): T

    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(json: String, clazz: Class<T>): T

    fun getGson(): Gson

    fun <T> convert(obj: Any?, clazz: Class<T>): T

    fun <T> parseJson(json: String, clazz: Class<T>): T

    fun <T> listFromJson(json: String, clazz: Class<T>): MutableList<T>

    fun <T> fromStream(inputStream: InputStream?, clazz: Class<T>): T
}
