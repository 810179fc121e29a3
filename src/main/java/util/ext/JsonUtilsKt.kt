/*
 * Adds JSON properties one at a time, skips any that JSONObject.put rejects, such as non-finite
 * numbers, and returns the same object.
 */
package util.ext

import org.json.JSONException
import org.json.JSONObject

/**
 * Write properties to JSONObject silently.
 */
fun JSONObject.putSilent(vararg properties: Pair<String, *>): JSONObject {
    properties.forEach { property ->
        try {
            put(property.first, property.second)
        } catch (ignored: JSONException) {
        }
    }
    return this
}
