/*
 * Parses an APK file into its four sections. The EOCD is found first, because the Central
 * Directory and the signing block are located from its offset. Next come the Central Directory and
 * the signing block, and last the ZIP entries, whose length is the file size minus the other
 * three. With stubbed set, the Central Directory and the entries are left empty, and only the EOCD
 * and the signing block are read.
 */
package app.apksig

import app.walle.WalleException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel

/**
 * Configuration of an APK parsed from a `RandomAccessFile`.
 */
class ParsedApk private constructor(zipEntries: ZipEntries,
                                    signingBlock: ApkSigningBlock,
                                    centralDir: CentralDirectory,
                                    endOfCentralDir: EndOfCentralDir,
                                    private val stubbed: Boolean) {
  private val zipEntries: ZipEntries
  val signingBlock: ApkSigningBlock
  private val centralDir: CentralDirectory
  private val endOfCentralDir: EndOfCentralDir

  companion object {
    @Throws(IOException::class, WalleException::class)
    fun parse(apkFile: File, stubbed: Boolean): ParsedApk {
      var file: RandomAccessFile? = null
      var channel: FileChannel? = null
      try {
        file = RandomAccessFile(apkFile, "r")
        channel = file.channel
        // Parse the End of Central Directory segment
        val eocd = EndOfCentralDir.read(channel)

        // Parse the Central Directory segment
        val centralDir = if (stubbed) CentralDirectory(ByteArray(0)) else CentralDirectory.read(channel, eocd)

        // Parse the APK Signing Block
        val signingBlock = ApkSigningBlock.readSigningBlock(channel, eocd)

        // Parse the ZIP Entries segment
        val zipEntries = if (stubbed) ZipEntries(ByteArray(0)) else ZipEntries.read(channel, signingBlock, centralDir, eocd)
        return ParsedApk(zipEntries, signingBlock, centralDir, eocd, stubbed)
      } finally {
        // Both are closed whether parsing succeeds or throws; the null checks cover a failure
        // while opening the file.
        channel?.close()
        file?.close()
      }
    }
  }

  init {
    this.zipEntries = zipEntries
    this.signingBlock = signingBlock
    this.centralDir = centralDir
    this.endOfCentralDir = endOfCentralDir
  }
}
