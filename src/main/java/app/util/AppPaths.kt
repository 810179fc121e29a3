package app.util

import android.os.Environment
import java.io.File

/**
 * The app's folders. Folders below the platform ones are created when asked for.
 */
object AppPaths {

    private fun dir(parent: File, name: String): File = File(parent, name).apply { mkdirs() }

    @JvmStatic
    fun baseDir(): File = AppContext.getApp().filesDir

    @JvmStatic
    fun getFilesDir(): File = AppContext.getApp().filesDir

    @JvmStatic
    fun getCacheDir(): File = AppContext.getApp().cacheDir

    @JvmStatic
    fun cacheDir(): File = getCacheDir()

    @JvmStatic
    fun cacheRoot(): File = getCacheDir()

    @JvmStatic
    val externalCacheDir: File
        get() = AppContext.getApp().externalCacheDir ?: getCacheDir()

    /** Files that may be deleted once used. */
    @JvmStatic
    fun getTempDir(): File = dir(getCacheDir(), "temp")

    /** Pictures the user saves: the app's picture folder on shared storage when there is one. */
    @JvmStatic
    fun getImageDir(): File =
        AppContext.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.apply { mkdirs() } ?: dir(getFilesDir(), "images")

    @JvmStatic
    fun imageDir(): File = getImageDir()

    @JvmStatic
    fun exportDir(): File = dir(getCacheDir(), "export")

    @JvmStatic
    fun videoCacheDir(): File = dir(getCacheDir(), "video")

    @JvmStatic
    fun getFlashScreenDir(): File = dir(getFilesDir(), "flash_screen")

    @JvmStatic
    fun file(name: String): File = File(getFilesDir(), name)

    @JvmStatic
    fun databaseFile(name: String): File = AppContext.getApp().getDatabasePath(name)
}
