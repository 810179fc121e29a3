/*
 * Helpers that build JSON from maps and camel-case accessor names from snake_case.
 */
package app.analytics2

import org.json.JSONObject
import java.util.Locale

fun mapToJson(map: Map<String, Any>): JSONObject =
  JSONObject().apply {
    for ((key, value) in map) {
      // Entries whose put throws are silently skipped.
      runCatching { put(key, value) }
    }
  }

/**
 * Example: "USER_ID" is lowercased to "user_id", split into user and id, and joined as "UserId".
 */
fun toCamelCase(s: String): String =
  s
    .lowercase(Locale.ROOT)
    .split("_")
    .joinToString(separator = "") { part ->
      part.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
    }
