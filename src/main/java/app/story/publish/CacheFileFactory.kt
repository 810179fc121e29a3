/*
 * Builds File objects named from the current time, formatted by one shared SimpleDateFormat,
 * inside the cache, image or export directories from AppPaths. Only the cache path calls ensure on
 * its intermediate child before appending the name.
 */
package app.story.publish

import app.util.AppPaths
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import util.ext.child
import util.ext.ensure

object CacheFileFactory {
    private val timeFormat = SimpleDateFormat("", Locale.US)

    private fun formatTimestamp() = timeFormat.format(System.currentTimeMillis())

    fun createCacheFile(): File {
        return AppPaths.cacheDir().child("").ensure().child("${formatTimestamp()}")
    }

    fun createImageFile(): File {
        return AppPaths.imageDir().child("${formatTimestamp()}")
    }

    fun createExportFile(): File {
        return AppPaths.exportDir().child("${formatTimestamp()}")
    }
}
