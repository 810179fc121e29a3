/*
 * Represents one entry of an MP4 keys box: a 32-bit size, a 4-byte namespace and the key text,
 * read from and written to a ByteBuffer.
 */
package com.weltatix.jike.library.utils.aigc

import com.coremedia.iso.IsoTypeReader
import com.coremedia.iso.IsoTypeWriter
import com.coremedia.iso.Utf8
import java.nio.ByteBuffer

data class MetadataKeyItemRecord(val namespace: String,
                                 val key: String) {
    val size: Int
        get() {
            // The size always counts the namespace as 4 bytes, so key "AIGC" gives 4 + 4 + 4 = 12.
            return 4 + 4 + Utf8.utf8StringLengthInBytes(key)
        }

    fun writeTo(buffer: ByteBuffer) {
        IsoTypeWriter.writeUInt32(buffer, this.size.toLong())
        buffer.put(Utf8.convert(namespace))
        buffer.put(Utf8.convert(key))
    }

    companion object {
        fun read(buffer: ByteBuffer): MetadataKeyItemRecord {
            val keySize: Int = IsoTypeReader.readUInt32(buffer).toInt()
            val namespace = IsoTypeReader.readString(buffer, 4)
            // Key length is the size minus the size and namespace fields, so 12 - 8 = 4.
            val key = IsoTypeReader.readString(buffer, keySize - 4 - 4)
            return MetadataKeyItemRecord(namespace, key)
        }
    }
}
