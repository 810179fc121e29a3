/*
 * Holds the bytes that come before the APK Signing Block. They are read from offset 0 for the file
 * size minus the signing block, Central Directory and EOCD sizes.
 */
package app.apksig

import app.walle.readData
import java.io.IOException
import java.nio.channels.FileChannel

/**
 * ZIP Entries segment.
 */
class ZipEntries internal constructor(private val data: ByteArray) {
  private val size: Long = data.size.toLong()

  companion object {
    @Throws(IOException::class)
    fun read(fileChannel: FileChannel, asb: ApkSigningBlock, cd: CentralDirectory, eocd: EndOfCentralDir): ZipEntries {
      val contentsOfZipEntriesData = fileChannel.readData(0, (fileChannel.size() - asb.size() - cd.size - eocd.recordSize).toInt()).array()
      return ZipEntries(contentsOfZipEntriesData)
    }
  }
}
