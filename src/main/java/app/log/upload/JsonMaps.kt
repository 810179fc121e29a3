/*
 * Converts flat string-to-string maps to JSON object text and back with org.json, one key per
 * entry.
 */
package app.log.upload

import org.json.JSONObject

fun Map<String, String>.toJsonString(): String = JSONObject().apply {
    for ((key, value) in this@toJsonString) {
        put(key, value)
    }
}.toString()

fun String.fromJsonString(): Map<String, String> = JSONObject(this).run {
    mutableMapOf<String, String>().apply {
        val iterator = this@run.keys()

        while (iterator.hasNext()) {
            val key = iterator.next()
            put(key, this@run.getString(key))
        }
    }
}
