/*
 * Gson adapter for Long that reads null and boolean tokens as 0L, number tokens with nextLong and
 * strings by parsing; null is written as JSON null.
 */
package com.weltatix.jike.core.dataparse

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongTypeAdapter : TypeAdapter<Long>() {
    override fun read(jsonReader: JsonReader): Long {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return 0L
        }
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            jsonReader.nextBoolean()
            return 0L
        }
        if (jsonReader.peek() == JsonToken.NUMBER) {
            return try {
                // A fractional number such as 2.5 throws here; nextString then consumes that token
                // and 0L is returned.
                jsonReader.nextLong()
            } catch (e: NumberFormatException) {
                io.belvinor.android.log.logException(null, e)
                jsonReader.nextString()
                return 0L
            }

        }
        return try {
            // A string such as "9000000000" parses to that value; "abc" or "1.5" is logged and
            // gives 0L.
            java.lang.Long.valueOf(jsonReader.nextString())
        } catch (e: NumberFormatException) {
            io.belvinor.android.log.logException(null, e)
            0L
        }
    }

    override fun write(jsonWriter: JsonWriter, l: Long?) {
        if (l == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(l)
    }
}
