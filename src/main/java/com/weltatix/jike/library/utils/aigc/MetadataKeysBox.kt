/*
 * Parses and writes the MP4 keys box, a full box with a 32-bit entry count followed by that many
 * key records. The items property parses on first access and returns a copy, so callers cannot
 * change the stored records.
 */
package com.weltatix.jike.library.utils.aigc

import com.coremedia.iso.IsoTypeReader
import com.coremedia.iso.IsoTypeWriter
import com.googlecode.mp4parser.AbstractFullBox
import java.nio.ByteBuffer

/**
 * The definition of Meta keys in Mp4
 */
class MetadataKeysBox : AbstractFullBox("keys") {
    private val records = mutableListOf<MetadataKeyItemRecord>()

    override fun _parseDetails(content: ByteBuffer) {
        parseVersionAndFlags(content)

        val entryCount = IsoTypeReader.readUInt32(content).toInt()
        // Clearing first stops a repeated parse from duplicating records.
        records.clear()
        repeat(entryCount) { records.add(MetadataKeyItemRecord.read(content)) }
    }

    override fun getContent(byteBuffer: ByteBuffer) {
        writeVersionAndFlags(byteBuffer)
        IsoTypeWriter.writeUInt32(byteBuffer, records.size.toLong())
        records.forEach { it.writeTo(byteBuffer) }
    }

    override fun getContentSize(): Long {
        // The 8 covers the version/flags word plus the entry count, so two 12-byte records give
        // 32.
        return 8L + records.sumBy { it.size }
    }

    val items: List<MetadataKeyItemRecord>
        get() {
            if (!isParsed) {
                parseDetails()
            }
            return records.toList()
        }
}
