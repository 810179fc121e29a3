/*
 * Gson adapter that reads a Timestamp from a JSON number, taken as milliseconds, or from a string.
 * It uses Timestamp.unset() for null, booleans and numbers that do not fit a long. Writing emits a
 * formatted date string, not milliseconds.
 */
package com.weltatix.jike.library.gson.dataparse

import app.logging.LogForest
import app.util.DateUtils2
import app.util.Timestamp
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class TimeTypeAdapter : TypeAdapter<Timestamp?>() {
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): Timestamp {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return Timestamp.unset()
        }
        if (jsonReader.peek() == JsonToken.NUMBER) {
            return try {
                // A number with a fraction such as 1.5 makes nextLong throw. The catch logs it,
                // consumes it with nextString and returns unset.
                Timestamp.fromMillis(jsonReader.nextLong())
            } catch (e: NumberFormatException) {
                LogForest.error(null, e)
                jsonReader.nextString()
                Timestamp.unset()
            }
        }
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            jsonReader.nextBoolean()
            return Timestamp.unset()
        }
        // String values are handed to Timestamp.fromString, the branch that values produced by
        // write come back through.
        return Timestamp.fromString(jsonReader.nextString())
    }

    @Throws(IOException::class)
    override fun write(jsonWriter: JsonWriter, timestamp: Timestamp?) {
        if (timestamp == null) {
            jsonWriter.nullValue()
            return
        }
        // The timestamp's millis are formatted by DateUtils2.formatRfc822, so the output is a
        // quoted date string.
        jsonWriter.value(DateUtils2.formatRfc822(timestamp.millis))
    }
}
