/*
 * Splits the pairs section of an APK Signing Block into a map from pair id to value bytes, and
 * reports each pair's encoded size. readPairs reads each entry as a little-endian uint64 length,
 * then a uint32 id, then the value. It checks the length against the bytes left, then jumps to the
 * end of the entry.
 */
package app.apksig

import app.walle.WalleException
import app.walle.copy
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * APK Signing Block, Payload (Pairs).
 */
class ApkSigningPayload internal constructor(private val pairId: Int, val data: ByteArray) {

  /**
   * Encoded size is the value bytes plus 4 for the id plus 8 for the length; for example, a
   * 10-byte value gives 22.
   */
  fun size(): Int = valueSize() + 8 // + payload-size (uint64)

  private fun valueSize(): Int = data.size + 4 // + pair-id(uint32)

  companion object {
    @Throws(WalleException::class)
    fun readPairs(pairs: ByteBuffer): HashMap<Int, ApkSigningPayload> {
      val result = HashMap<Int, ApkSigningPayload>()
      var entryNumber = 0

      while (pairs.hasRemaining()) {
        entryNumber++
        if (pairs.remaining() < 8) {
          throw WalleException("Insufficient data to read size of APK Signing Block entry #$entryNumber")
        }

        // 获取负载字段大小
        val entrySize = pairs.long
        if (entrySize < 4 || entrySize > Int.MAX_VALUE) {
          throw WalleException("APK Signing Block entry #$entryNumber size out of range: $entrySize")
        }

        // pair 的结尾
        val nextEntryPos = pairs.position() + entrySize.toInt()
        if (entrySize.toInt() > pairs.remaining()) {
          throw WalleException("APK Signing Block entry #" + entryNumber
              + " size out of range: "
              + entrySize + " , available: "
              + pairs.remaining())
        }

        // 获取id
        val pairId = pairs.getInt()

        // 获取value
        val byteBuffer = pairs.copy(pairs.position(), entrySize.toInt() - 4)
        val value = byteBuffer.order(ByteOrder.LITTLE_ENDIAN).array()

        // A repeated pair id overwrites the earlier entry.
        result[pairId] = ApkSigningPayload(pairId, value)
        pairs.position(nextEntryPos)
      }
      return result
    }
  }
}
