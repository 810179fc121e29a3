/*
 * Gson adapter for Double that reads null and boolean tokens as 0.0, number tokens directly and
 * numeric strings by parsing, logging any parse failure; null values are written as JSON null.
 */
package com.weltatix.jike.core.dataparse

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter : TypeAdapter<Double>() {
    override fun write(jsonWriter: JsonWriter, value: Double?) {
        if (value == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(value)
    }

    override fun read(jsonReader: JsonReader): Double {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return 0.0
        }
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            jsonReader.nextBoolean()
            return 0.0
        }
        if (jsonReader.peek() == JsonToken.NUMBER) {
            return try {
                jsonReader.nextDouble()
            } catch (e: NumberFormatException) {
                io.belvinor.android.log.logException(null, e)
                // Consumes the unreadable number token so the reader moves past it before 0.0 is
                // returned.
                jsonReader.nextString()
                return 0.0
            }
        }
        return try {
            // A string token such as "2.5" parses to 2.5; "abc" is logged and yields 0.0.
            java.lang.Double.valueOf(jsonReader.nextString())
        } catch (e: NumberFormatException) {
            io.belvinor.android.log.logException(null, e)
            0.0
        }

    }
}
