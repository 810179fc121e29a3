/*
 * Gson adapter that reads any scalar JSON value as a non-null Double, falling back to 0.0 for
 * null, booleans and unparsable values. Writes null or the number unchanged.
 */
package com.weltatix.jike.library.gson.dataparse

import app.logging.LogForest
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter : TypeAdapter<Double?>() {

    override fun write(jsonWriter: JsonWriter, d: Double?) {
        if (d == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(d)
    }

    override fun read(jsonReader: JsonReader): Double {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return 0.0
        }
        var str: String?
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            // The boolean must still be consumed so the reader moves on to the next token.
            jsonReader.nextBoolean()
            return 0.0
        } else if (jsonReader.peek() == JsonToken.NUMBER)
            return try {
                jsonReader.nextDouble()
            } catch (e: NumberFormatException) {
                LogForest.error(null, e)
                // nextString consumes the rejected number so the reader is not left sitting on it.
                jsonReader.nextString()
                0.0
            }
        // STRING tokens such as "3.5" parse to 3.5, while text like "abc" is logged and gives 0.0.
        str = jsonReader.nextString()
        return try {
            str.toDouble()
        } catch (e: NumberFormatException) {
            LogForest.error(null, e)
            0.0
        }
    }
}
