/*
 * Gson adapter that reads any scalar JSON value as a Float, using 0.0f for null, booleans and
 * unparsable text. Writes null or the value unchanged.
 */
package com.weltatix.jike.library.gson.dataparse

import app.logging.LogForest
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FloatTypeAdapter : TypeAdapter<Float?>() {

    //写
    override fun write(jsonWriter: JsonWriter, f: Float?) {
        if (f == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(f)
    }

    //读取值
    override fun read(jsonReader: JsonReader): Float? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return 0.0f
        }
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            jsonReader.nextBoolean()
            return 0.0f
        }
        // Numbers also come through nextString as their text, so 2.5 and "2.5" both give 2.5f;
        // text that is not a float is logged and yields 0.0f.
        val str = jsonReader.nextString()
        return try {
            str.toFloat()
        } catch (e: NumberFormatException) {
            LogForest.error(null, e)
            0.0f
        }
    }


}
