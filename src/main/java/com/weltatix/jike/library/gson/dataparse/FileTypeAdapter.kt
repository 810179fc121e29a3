/*
 * Gson adapter that maps a JSON string to a File built from that path, and writes a File back as
 * its path string.
 */
package com.weltatix.jike.library.gson.dataparse

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.File

/**
 * 文件类型适配
 */
class FileTypeAdapter : TypeAdapter<File?>() {

    override fun read(jsonReader: JsonReader): File {
        if (jsonReader.peek() != JsonToken.NULL) return File(jsonReader.nextString())
        // JSON null is consumed and read as a File with an empty path, so read never returns null.
        jsonReader.nextNull()
        return File("")
    }

    override fun write(jsonWriter: JsonWriter, file: File?) {
        if (file == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.value(file.path)
    }
}
