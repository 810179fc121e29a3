/*
 * Holds the raw bytes of the ZIP Central Directory, read from the offset stored in the EOCD up to
 * where the EOCD record starts; size is their count.
 */
package app.apksig

import app.walle.readData
import java.io.IOException
import java.nio.channels.FileChannel

/**
 * ZIP Central Directory segment.
 */
class CentralDirectory internal constructor(private val data: ByteArray) {
  val size: Long = data.size.toLong()

  companion object {
    @Throws(IOException::class)
    fun read(fileChannel: FileChannel, eocd: EndOfCentralDir): CentralDirectory {
      val start = eocd.centralDirOffset.toLong()
      val data = fileChannel.readData(start, (fileChannel.size() - start - eocd.recordSize).toInt()).array()
      return CentralDirectory(data)
    }
  }
}
