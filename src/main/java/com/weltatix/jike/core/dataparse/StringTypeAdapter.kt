/*
 * Reads a JSON value into a String without failing on booleans: null stays null, a boolean is
 * consumed and becomes an empty string, and any other token goes through nextString.
 */
package com.weltatix.jike.core.dataparse

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.belvinor.android.log.e

class StringTypeAdapter : TypeAdapter<String>() {

    override fun read(jsonReader: JsonReader) =
        when {
            jsonReader.peek() == JsonToken.NULL -> {
                jsonReader.nextNull();
                null
            }
            jsonReader.peek() == JsonToken.BOOLEAN -> {
                jsonReader.nextBoolean();
                ""
            }
            else -> {
                // nextString also returns a number token as its text, so a numeric field still
                // reads as a string.
                try {
                    jsonReader.nextString()
                } catch (e: NumberFormatException) {
                    e(null, e)
                    ""
                }
            }
        }

    override fun write(jsonWriter: JsonWriter, s: String?) {
        if (s == null)
            jsonWriter.nullValue()
        else
            jsonWriter.value(s)
    }

}
