/*
 * Holds five identifier strings and exposes them as a map with fixed snake_case keys, either as
 * they are, with a dollar-prefixed key, or as a JSON string.
 */
package device.identity

import org.json.JSONObject

data class DeviceIdentity(
    val uuid: String,
    val androidId: String,
    val oaid: String,
    val vaid: String,
    val aaid: String
) {
    fun toPrefixedMap(): Map<String, String> {
        // For example, uuid becomes $uuid; the escaped dollar is a literal.
        return toMap().mapKeys { "$${it.key}" }
    }

    @Suppress("unused")
    fun toJson(): String {
        return JSONObject(toMap()).toString()
    }

    fun toMap(): Map<String, String> {
        return mapOf(
            "uuid" to uuid,
            "android_id" to androidId,
            "oaid" to oaid,
            "vaid" to vaid,
            "aaid" to aaid,
        )
    }

    companion object {
        /**
         * The same all-empty instance is returned on every read of empty.
         */
        private val EMPTY = DeviceIdentity("", "", "", "", "")

        val empty get() = EMPTY
    }
}
