package app.mp4

import android.content.ContextWrapper
import app.util.AppContext
import java.io.File

/**
 * The application context with its databases kept under the cache directory, so the video
 * cache's index goes with the cached data when the system clears the cache.
 */
class CacheDatabaseContext : ContextWrapper(AppContext.app) {
    override fun getDatabasePath(name: String): File = File(cacheDir, name)
}
