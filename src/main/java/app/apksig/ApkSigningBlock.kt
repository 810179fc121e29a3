package app.apksig

import app.walle.WalleException
import app.walle.readData
import app.walle.copy
import java.io.IOException
import java.nio.ByteOrder
import java.nio.channels.FileChannel

/**
 * Configuration of an APK Signing Block.
 */
class ApkSigningBlock internal constructor(// Map of APK Signing Block Payload (Pair Id, Payload)
  private val payloads: HashMap<Int, ApkSigningPayload>) {

  fun getPayload(pairId: Int): ApkSigningPayload? = payloads[pairId]

  /**
   * Example: one pair with a 100-byte value counts 100+4+8=112. With the 24-byte footer that gives
   * a payloadLength of 136, and adding the 8-byte header gives a size of 144.
   */
  fun size(): Long = payloadLength() + 8 // + size of block in header (uint64)

  private fun payloadLength(): Long {
    var length = 0
    for (payload in payloads.values) {
      length += payload.size()
    }
    return length + 8L + 16L // size of block in footer (uint64) + 16 bytes of magic "APK Sig Block 42"
  }

  companion object {
    @Throws(IOException::class, WalleException::class)
    fun readSigningBlock(fileChannel: FileChannel, eocd: EndOfCentralDir): ApkSigningBlock {
      val payloads = read(fileChannel, eocd.centralDirOffset.toLong())
      // Check that APK Signature Scheme v2 Block exists
      if (payloads[1896449818] == null) {
        throw WalleException("No APK Signature Scheme v2 block in APK Signing Block")
      }
      return ApkSigningBlock(payloads)
    }

    @Throws(IOException::class, WalleException::class)
    fun read(fileChannel: FileChannel, centralDirStartOffset: Long): HashMap<Int, ApkSigningPayload> {
      // Read the magic and offset in file from the footer section of the block:
      // * uint64: size of block
      // * 16 bytes: magic "APK Sig Block 42"

      // Check that there is room for the block before the Central Directory
      if (centralDirStartOffset < 32) {
        throw WalleException("APK too small for APK Signing Block. ZIP Central Directory offset: $centralDirStartOffset")
      }
      // Read the magic and offset in file from the footer section of the block:
      val footer = fileChannel.readData(centralDirStartOffset - 24, 24)
      if (footer.getLong(8) != 2334950737559900225L
          || footer.getLong(16) != 3617552046287187010L) {
        throw WalleException("No APK Signing Block before ZIP Central Directory")
      }

      // Check APK Signing Block size
      val apkSigSizeInFooter = footer.getLong(0)
      // The size must at least cover the 24-byte footer. The upper limit keeps size+8 within Int.
      if (apkSigSizeInFooter < footer.capacity() || apkSigSizeInFooter > Int.MAX_VALUE - 8) {
        throw WalleException("APK Signing Block size out of range: $apkSigSizeInFooter")
      }

      // Read all of the APK Signing Block
      val totalSize = (8 + apkSigSizeInFooter).toInt()
      val apkSigBlockOffset = centralDirStartOffset - totalSize
      if (apkSigBlockOffset < 0) {
        throw WalleException("APK Signing Block offset out of range: $apkSigBlockOffset")
      }
      val apkSigBlock = fileChannel.readData(apkSigBlockOffset, totalSize)

      // Check for size field
      val apkSigSizeInHeader = apkSigBlock.getLong(0)
      if (apkSigSizeInHeader != apkSigSizeInFooter) {
        throw WalleException("APK Signing Block sizes in header and footer do not match: $apkSigSizeInHeader vs $apkSigSizeInFooter")
      }

      // Length-prefixed pairs of PairId and value (uint64 length + uint32 id + value)
      val pairs = apkSigBlock.copy(8, apkSigBlock.capacity() - 24 - 8)
      pairs.order(ByteOrder.LITTLE_ENDIAN)
      return ApkSigningPayload.readPairs(pairs)
    }
  }
}
