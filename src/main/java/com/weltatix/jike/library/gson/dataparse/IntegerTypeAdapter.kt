/*
 * Gson adapter that reads any scalar JSON value as an Int, using 0 for null, booleans and values
 * that are not whole ints. Writes null or the number unchanged.
 */
package com.weltatix.jike.library.gson.dataparse

import app.logging.LogForest
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntegerTypeAdapter : TypeAdapter<Int?>() {

    //读取值
    override fun read(jsonReader: JsonReader): Int? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return 0
        }
        var str: String
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            jsonReader.nextBoolean()
            return 0
        } else if (jsonReader.peek() == JsonToken.NUMBER)
            return try {
                // nextInt throws NumberFormatException for numbers that are not exact ints, such
                // as 2.5 or 3000000000.
                jsonReader.nextInt()
            } catch (e: NumberFormatException) {
                LogForest.error(null, e)
                // The failed number is consumed as a string so the reader stays positioned for the
                // next field.
                jsonReader.nextString()
                0
            }

        // Quoted numbers go through String.toInt: "42" gives 42, but "4.2" fails, is logged and
        // gives 0.
        str = jsonReader.nextString()
        return try {
            str.toInt()
        } catch (e: NumberFormatException) {
            LogForest.error(null, e)
            0
        }

    }

    //写datatype
    override fun write(jsonWriter: JsonWriter, integer: Int?) {
        if (integer == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(integer)
    }
}
