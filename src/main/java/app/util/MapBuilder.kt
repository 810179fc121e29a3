package app.util

/**
 * Builds request parameters in insertion order; a null value leaves its key out.
 */
class MapBuilder<K, V : Any> private constructor() {

    private val map = LinkedHashMap<K, V>()

    fun put(key: K, value: V?): MapBuilder<K, V> {
        if (value != null) map[key] = value
        return this
    }

    fun toMap(): MutableMap<K, V> = map

    companion object {
        @JvmStatic
        fun <K, V : Any> create(): MapBuilder<K, V> = MapBuilder()
    }
}
