/*
 * Converts JSON to DateTime and back: numbers go through DateTime.fromMillis, strings through
 * DateTime.fromStr, and null or booleans become DateTime.fromNull(); writing emits the
 * DateFormatter string, not a number, so written values read back through fromStr.
 */
package com.weltatix.jike.core.dataparse

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.weltatix.jike.core.util.DateFormatter
import io.belvinor.android.log.e

class TimeTypeAdapter : TypeAdapter<DateTime>() {

    override fun read(jsonReader: JsonReader): DateTime? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return DateTime.fromNull();
        } else if (jsonReader.peek() == JsonToken.NUMBER) {
            try {
                return DateTime.fromMillis(jsonReader.nextLong())
            } catch (e: NumberFormatException) {
                e(null, e)
                // When nextLong fails, the number token is still unread, so nextString consumes it
                // before the null DateTime is returned.
                jsonReader.nextString()
                return DateTime.fromNull()
            }
        } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
            jsonReader.nextBoolean()
            return DateTime.fromNull()
        } else {
            return DateTime.fromStr(jsonReader.nextString())
        }
    }

    override fun write(jsonWriter: JsonWriter, dateTime: DateTime?) {
        if (dateTime == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.value(DateFormatter.format(dateTime.toMillis()))
        }
    }
}
