/*
 * Gson adapter for String that keeps JSON null as null but turns booleans into an empty string.
 * Writes null or the string unchanged.
 */
package com.weltatix.jike.library.gson.dataparse

import app.logging.LogForest
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringTypeAdapter : TypeAdapter<String?>() {

    override fun read(jsonReader: JsonReader): String? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }


        // The boolean is consumed and read as "", not as its text "true" or "false".
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            jsonReader.nextBoolean()
            return ""
        }
        return try {
            // nextString also accepts NUMBER tokens and returns their text, so 12 reads as "12".
            jsonReader.nextString()
        } catch (e: NumberFormatException) {
            LogForest.error(null, e)
            ""
        }

    }

    //写
    override fun write(jsonWriter: JsonWriter, s: String?) {
        if (s == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(s)
    }
}
