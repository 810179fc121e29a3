/*
 * Gson adapter that always reads a JSON value as a non-null Boolean: JSON null becomes false, a
 * JSON boolean is taken as is, and any other token is read as text and converted. Writing emits
 * JSON null for a null value and the boolean otherwise.
 */
package com.weltatix.jike.library.gson.dataparse

import app.logging.LogForest
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean?>() {

    //读取值
    override fun read(jsonReader: JsonReader): Boolean {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return false
        }
        var str: String?
        if (jsonReader.peek() == JsonToken.BOOLEAN) return jsonReader.nextBoolean()
        else {
            // Numbers arrive here as their text too, and toBoolean is true only for "true" in any
            // case, so 1 or "yes" read as false.
            str = jsonReader.nextString()
        }
        return try {
           str.toBoolean()
        } catch (e: NumberFormatException) {
            LogForest.error(null, e)
            false
        }
    }

    //写
    override fun write(jsonWriter: JsonWriter, b1: Boolean?) {
        if (b1 == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(b1)
    }
}
