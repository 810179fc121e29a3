/*
 * Serializes and parses JSON with customGson when it is set, otherwise with a shared default Gson.
 * fromJson2 trims the input, strips a leading BOM and returns null on any Exception; convertValue
 * round-trips a value through JSON into another class.
 */
package json

import com.google.gson.Gson

object GsonHelper {
    var customGson: Gson? = null
    private val defaultGson: Gson = Gson()

    @JvmStatic
    fun toJson2(o: Any?): String {
        return gson().toJson(o).trim()
    }

    /**
     * 异常情况下返回 null
     */
    @JvmStatic
    fun <T> fromJson2(json: String?, clazz: Class<T>): T? {
        try {
            return gson().fromJson(json.stripBom(), clazz)
        } catch (e: Exception) {
        }
        return null
    }

    @JvmStatic
    fun <T> Any?.convertValue(cls: Class<T>): T? {
        return fromJson2(toJson2(this), cls)
    }

    private fun gson(): Gson {
        return customGson ?: defaultGson
    }

    private fun String?.stripBom(): String {
        return this?.trim().orEmpty().removePrefix("\uFEFF")
    }
}
