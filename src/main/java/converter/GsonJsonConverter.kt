package converter

import app.bridge.api.JsonConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * The app's JSON service over one Gson built from [builder]. The list types made for
 * listFromJson are kept, at most [cacheSize] of them, least recently used dropped first.
 */
class GsonJsonConverter(builder: GsonBuilder, private val cacheSize: Int) : JsonConverter {

    private val gson: Gson = builder.create()

    private val listTypes = object : LinkedHashMap<Class<*>, Type>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Class<*>, Type>?): Boolean = size > cacheSize
    }

    override fun toJson(obj: Any?): String = gson.toJson(obj)

    override fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)

    override fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    override fun getGson(): Gson = gson

    /**
     * The same data as another type, e.g. a map of fields as the object they describe.
     */
    override fun <T> convert(obj: Any?, clazz: Class<T>): T = gson.fromJson(gson.toJsonTree(obj), clazz)

    override fun <T> parseJson(json: String, clazz: Class<T>): T = fromJson(json, clazz)

    override fun <T> listFromJson(json: String, clazz: Class<T>): MutableList<T> {
        val type = synchronized(listTypes) {
            listTypes.getOrPut(clazz) { TypeToken.getParameterized(MutableList::class.java, clazz).type }
        }
        return gson.fromJson(json, type)
    }

    override fun <T> fromStream(inputStream: InputStream?, clazz: Class<T>): T =
        gson.fromJson(InputStreamReader(inputStream ?: return gson.fromJson("null", clazz), Charsets.UTF_8), clazz)
}
