/*
 * Memoises the channel info read from the app's own installed APK, so after one successful read
 * the file is not parsed again.
 */
package app.walle

import android.content.Context
import java.io.File

object ChannelInfoCache {
    private var cachedInfo: WalleInfo? = null


    private fun getSourceDir(context: Context): String? {
        return context.applicationInfo.sourceDir
    }

    fun getChannel(context: Context): String? {
        return getChannelInfo(context)?.channel
    }

    fun getChannelInfo(context: Context): WalleInfo? {
        // A null result is not remembered, so failed lookups are retried on every call.
        if (cachedInfo != null) {
            return cachedInfo
        }
        val sourceDir = getSourceDir(context)
        cachedInfo = if (sourceDir != null) {
            WalleReader.readChannelInfo(File(sourceDir))
        } else {
            null
        }
        return cachedInfo
    }

}
