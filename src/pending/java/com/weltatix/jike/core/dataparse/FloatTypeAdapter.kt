/*
 * Gson adapter for Float that reads null and boolean tokens as 0f and every other token through
 * its string text; null is written as JSON null.
 */
package com.weltatix.jike.core.dataparse

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FloatTypeAdapter : TypeAdapter<Float>() {
    override fun write(jsonWriter: JsonWriter, value: Float?) {
        if (value == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(value)
    }

    override fun read(jsonReader: JsonReader): Float {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return 0f
        }
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            jsonReader.nextBoolean()
            return 0f
        }
        return try {
            // Number tokens also arrive as text here, so 1.5 gives 1.5f; "abc" is logged and gives
            // 0f.
            java.lang.Float.valueOf(jsonReader.nextString())
        } catch (e: NumberFormatException) {
            io.belvinor.android.log.logException(null, e)
            0f
        }

    }
}
