/*
 * Wraps one cache file path and opens a buffered okio output stream to it, creating any missing
 * parent directories first.
 */
package cachefile

import java.io.File
import java.io.OutputStream
import okio.buffer
import okio.sink

internal class CacheFile(
  private val file: File
) {

  fun openStream(): OutputStream {
    ensureParentDir()
    return file.sink().buffer().outputStream()
  }

  fun getFile(): File {
    return file
  }

  private fun ensureParentDir() {
    file.parentFile?.mkdirs()
  }

  override fun toString(): String {
    return file.toString()
  }
}
