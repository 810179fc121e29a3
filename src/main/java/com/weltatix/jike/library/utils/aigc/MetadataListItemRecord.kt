/*
 * Represents one ilst entry: the index of its key in the keys box, plus a nested data atom with
 * type, locale and UTF-8 text. Every size is derived from the text length.
 */
package com.weltatix.jike.library.utils.aigc

import com.coremedia.iso.IsoTypeReader
import com.coremedia.iso.IsoTypeWriter
import com.coremedia.iso.Utf8
import java.nio.ByteBuffer

data class MetadataListItemRecord(val keyIndex: Int,
                                  val dataType: Int,
                                  val dataLocale: Int,
                                  val data: String) {
    val size: Int
        get() {
            // Six 4-byte fields plus the text, so for "abc" the size is 24 + 3 = 27.
            return 4 + 4 + 4 + 4 + 4 + 4 + Utf8.utf8StringLengthInBytes(data)
        }

    fun writeTo(buffer: ByteBuffer) {
        IsoTypeWriter.writeUInt32(buffer, size.toLong())
        IsoTypeWriter.writeUInt32(buffer, keyIndex.toLong())
        // The data atom excludes the outer size and key index, so 27 gives 19.
        IsoTypeWriter.writeUInt32(buffer, (size - 4 - 4).toLong())
        buffer.put(Utf8.convert("data"))
        IsoTypeWriter.writeUInt32(buffer, dataType.toLong())
        IsoTypeWriter.writeUInt32(buffer, dataLocale.toLong())
        buffer.put(Utf8.convert(data))
    }


    companion object {
        fun read(buffer: ByteBuffer): MetadataListItemRecord {
            val size = IsoTypeReader.readUInt32(buffer).toInt()
            val keyIndex = IsoTypeReader.readUInt32(buffer).toInt()
            val dataAtomSize = IsoTypeReader.readUInt32(buffer).toInt()
            // A mismatch throws IllegalArgumentException.
            require(size == dataAtomSize + 4 + 4)
            // skip the "data" atom type
            IsoTypeReader.readString(buffer, 4)
            val dataType = IsoTypeReader.readUInt32(buffer).toInt()
            val dataLocale = IsoTypeReader.readUInt32(buffer).toInt()
            // Text length is the data atom minus its size, "data", type and locale fields, so 19 -
            // 16 = 3.
            val data = IsoTypeReader.readString(buffer, dataAtomSize - 4 - 4 - 4 - 4)
            return MetadataListItemRecord(keyIndex, dataType, dataLocale, data)
        }
    }
}
