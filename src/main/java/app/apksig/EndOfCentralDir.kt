package app.apksig

import app.walle.readData
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

/**
 * ZIP End of Central Directory (EOCD) segment.
 */
class EndOfCentralDir internal constructor(private val data: ByteArray, commentLength: Int) {
  /**
   * The fixed 22-byte record plus its trailing comment.
   */
  val recordSize: Long = 22 + commentLength.toLong()

  val centralDirOffset: Int
    get() = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt(16)

  companion object {
    @Throws(IOException::class)
    private fun findEocdOffset(channel: FileChannel): Int {
      // Find the ZIP End of Central Directory (EOCD) record.
      //
      // ZIP End of Central Directory (EOCD)
      // Offset      Bytes       Description
      // 0           4           End of central directory signature = 0x06054b50
      // 4           2           Number of this disk
      // 6           2           Disk where central directory starts
      // 8           2           Number of central directory records on this disk
      // 10          2           Total number of central directory records
      // 12          4           Size of central directory (bytes)
      // 16          4           Offset of start of central directory, relative to start of archive
      // 20          2           Comment length (n)
      // 22          n           Comment

      // The size of an EOCD record is at least 22 bytes and at most 64K bytes.
      val channelSize = channel.size()
      if (channelSize < 22) throw IOException("APK too small for ZIP End of Central Directory (EOCD) record")
      val offsetToFieldEocdSignature = channelSize - 22
      // The comment is at most 65535 bytes, and no longer than the bytes before the fixed record.
      val expectedEocdCommentLen = Math.min(offsetToFieldEocdSignature, 65535.toLong())

      // The scan walks backward from the end, trying comment length 0 first.
      for (commentLen in 0..expectedEocdCommentLen) {
        val cmp = offsetToFieldEocdSignature - commentLen
        val eocdSignature = channel.readData(cmp, 4).getInt(0)
        if (eocdSignature == 101010256) {
          // Found the EOCD record. Check that comment length matches.
          val eocdCommentLen = channel.readData(cmp + 20, 2).getShort(0).toInt() and 0xFFFF
          // A signature match counts only if its comment length equals the distance to the file
          // end. This rejects matching bytes inside a comment.
          if (eocdCommentLen.toInt() == commentLen.toInt()) {
            // This returns the comment length, not an offset.
            return eocdCommentLen.toInt()
          }
        }
      }
      throw IOException("ZIP End of Central Directory (EOCD) record not found")
    }

    @Throws(IOException::class)
    fun read(fileChannel: FileChannel): EndOfCentralDir {
      // ZIP End of Central Directory (EOCD) segment.
      val commentLen = findEocdOffset(fileChannel)
      val eocdDataRecordSize = commentLen + 22
      val fileSize = fileChannel.size()
      // The EOCD record is always the last commentLen+22 bytes of the file.
      val start = fileSize - eocdDataRecordSize
      val eocd = fileChannel.readData(start, eocdDataRecordSize).array()
      return EndOfCentralDir(eocd, commentLen)
    }
  }
}
