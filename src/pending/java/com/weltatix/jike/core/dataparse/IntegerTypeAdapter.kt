/*
 * Gson adapter for Int that reads null and boolean tokens as 0, number tokens with nextInt and
 * numeric strings by parsing; null is written as JSON null.
 */
package com.weltatix.jike.core.dataparse

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntegerTypeAdapter : TypeAdapter<Int>() {
    override fun read(jsonReader: JsonReader): Int {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return 0
        }
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            jsonReader.nextBoolean()
            return 0
        }
        if (jsonReader.peek() == JsonToken.NUMBER) {
            return try {
                // 1.0 reads as 1, but 1.5 or 3000000000 throw here, and the catch consumes the
                // token and yields 0.
                jsonReader.nextInt()
            } catch (e: NumberFormatException) {
                io.belvinor.android.log.logException(null, e)
                jsonReader.nextString()
                return 0
            }

        }
        return try {
            // On the string path, "12" gives 12, while "1.5" or " 12" is logged and gives 0.
            Integer.valueOf(jsonReader.nextString())
        } catch (e: NumberFormatException) {
            io.belvinor.android.log.logException(null, e)
            0
        }
    }

    override fun write(jsonWriter: JsonWriter, i: Int?) {
        if (i == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(i)
    }
}
