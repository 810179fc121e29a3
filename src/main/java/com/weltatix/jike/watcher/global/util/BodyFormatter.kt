package com.weltatix.jike.watcher.global.util

import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

/**
 * Makes a captured body readable: a JSON object or array is indented, any other text stays as it is.
 */
object BodyFormatter {
    @JvmStatic
    fun format(body: String): String {
        val text = body.trim()
        if (!text.startsWith("{") && !text.startsWith("[")) return body
        return try {
            GsonHelper.toJsonString(JsonParser.parseString(text))
        } catch (e: JsonSyntaxException) {
            body
        }
    }
}
