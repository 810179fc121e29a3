/*
 * Parses and writes the MP4 ilst box as a plain run of item records with no count or version. The
 * items property parses on first access and returns a copy.
 */
package com.weltatix.jike.library.utils.aigc

import com.googlecode.mp4parser.AbstractBox
import java.nio.ByteBuffer

class MetadataListBox : AbstractBox("ilst") {
    private val records = mutableListOf<MetadataListItemRecord>()

    override fun _parseDetails(content: ByteBuffer) {
        records.clear()
        // at least one ItemRecord (int, int, int, (int, int, int, char[4])) = 24 bytes
        while (content.remaining() >= 24) {
            records.add(MetadataListItemRecord.read(content))
        }
    }

    override fun getContent(byteBuffer: ByteBuffer) {
        records.forEach { it.writeTo(byteBuffer) }
    }

    override fun getContentSize(): Long {
        // With no header fields, the content size is the records' sizes alone.
        return records.sumBy { it.size }.toLong()
    }

    val items: List<MetadataListItemRecord>
        get() {
            if (!isParsed) {
                parseDetails()
            }
            return records.toList()
        }
}
