/*
 * Keeps the application context and maps a subdirectory name to a TempFileFactory under external
 * cache storage, else internal cache; setContext must run before resolveCacheFile.
 */
package cachefile

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
internal object CacheDir {

  fun resolveCacheFile(name: String): TempFileFactory {
    val dir = context.externalCacheDir ?: context.cacheDir
    return TempFileFactory(
      dir.resolve(name)
    )
  }

  private lateinit var context: Context

  fun setContext(context: Context) {
    this.context = context.applicationContext
  }
}
