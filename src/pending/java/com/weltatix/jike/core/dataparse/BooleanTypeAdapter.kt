/*
 * Gson adapter for Boolean that turns null into false, accepts string or number tokens, and writes
 * null values back as JSON null.
 */
package com.weltatix.jike.core.dataparse

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun write(jsonWriter: JsonWriter, value: Boolean?) {
        if (value == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(value)
    }

    override fun read(jsonReader: JsonReader): Boolean {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return false
        }
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            return jsonReader.nextBoolean()
        }
        // Other tokens are read as text; only a case-insensitive "true" gives true, so 1, "1" or
        // "yes" give false.
        val stringValue = jsonReader.nextString()
        return try {
            stringValue?.toBoolean() ?: false
        } catch (e: NumberFormatException) {
            io.belvinor.android.log.logException(null, e)
            false
        }
    }
}
