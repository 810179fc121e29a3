/*
 * Gson adapter that reads any scalar JSON value as a Long, using 0L for null, booleans and values
 * that are not whole longs. Writes null or the number unchanged.
 */
package com.weltatix.jike.library.gson.dataparse

import app.logging.LogForest
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongTypeAdapter : TypeAdapter<Long?>() {

    //读取值
    override fun read(jsonReader: JsonReader): Long? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return 0L
        }
        var str: String?
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            jsonReader.nextBoolean()
            return 0L
        } else if (jsonReader.peek() == JsonToken.NUMBER)
            return try {
                // nextLong throws NumberFormatException for a number with a fraction such as 1.5;
                // the catch then consumes it and returns 0L.
                jsonReader.nextLong()
            } catch (e: NumberFormatException) {
                LogForest.error(null, e)
                jsonReader.nextString()
                0L
            }
        // Quoted values go through String.toLong, so "12" gives 12L while "12.0" fails, is logged
        // and gives 0L.
        str = jsonReader.nextString()
        return try {
            str.toLong()
        } catch (e: NumberFormatException) {
            LogForest.error(null, e)
            0L
        }

    }

    //写
    override fun write(jsonWriter: JsonWriter, l: Long?) {
        if (l == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(l)
    }
}
