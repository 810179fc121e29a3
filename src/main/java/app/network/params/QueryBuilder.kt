package app.network.params

/**
 * Header names and values of a request, in insertion order; a name added again replaces its value.
 */
class QueryBuilder {

    val params: MutableMap<String, String> = LinkedHashMap()

    fun add(key: String, value: String) {
        params[key] = value
    }

    fun addAll(map: Map<String, String>) {
        params.putAll(map)
    }

    fun putAll(map: Map<String, String>) = addAll(map)

    fun toMap(): Map<String, String> = LinkedHashMap(params)
}
