package cachefile

import java.io.File
import okio.HashingSource
import okio.blackholeSink
import okio.buffer
import okio.source

// reads the whole file through a hashing source and returns the hash as text
internal fun File.contentHash(): String {
  return HashingSource.md5(source()).use { hashingSource ->
    hashingSource.buffer().use { it.readAll(blackholeSink()) }
    hashingSource.hash.hex()
  }
}
