/*
 * Builds uniquely named CacheFiles in one base directory from a prefix, a millisecond timestamp, a
 * random number and an optional extension.
 */
package cachefile

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlin.random.Random

internal class TempFileFactory(
  private val baseDir: File
) {

  fun newFile(fileNamePrefix: String, fileNameSuffix: String?): CacheFile {
    // The suffix gets a leading dot and null adds nothing, so prefix img with suffix png gives
    // img-<stamp>-<number>.png.
    val fileNameSuffix = fileNameSuffix?.let { ".$it" } ?: ""
    return CacheFile(
      baseDir.resolve("$fileNamePrefix-${generateName()}$fileNameSuffix")
    )
  }

  companion object NameStamp {

    private val dateFormat: SimpleDateFormat =
      (SimpleDateFormat.getDateTimeInstance() as SimpleDateFormat).apply {
        applyPattern("yyyy-MM-dd-HH-mm-ss-SSS")
      }

    private fun generateName() = "${dateFormat.format(Date())}-${abs(Random.nextInt())}"
  }
}
