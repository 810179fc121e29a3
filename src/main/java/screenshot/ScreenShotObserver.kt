/*
 * Watches media-store changes and reports new screenshots to a ScreenShotCallback. On each change
 * with a non-null URI, and only when read-storage permission is granted, it queries that URI for
 * file path and date added, sorted newest first, and reads the first row. The path is lowercased
 * and stripped of dashes, pipes, underscores and whitespace before keyword matching, so
 * "Screen_Shot 1.png" becomes "screenshot1.png" and matches. Query errors are logged, not
 * rethrown, and the cursor is closed either way.
 */
package screenshot

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import java.util.Locale

internal class ScreenShotObserver(private val context: Context, handler: Handler,
        private val screenShotObserver: ScreenShotCallback)
    :ContentObserver(handler) {

    private fun isScreenShotPath(path:String): Boolean {
        val lowercasePath = path.lowercase(Locale.US)
        val replacePath = "[-|_\\s]".toRegex().replace(lowercasePath, "")
        return ScreenShotKeywords.getKeywords().any { replacePath.contains(it) }
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (uri == null) {
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        var cursor: Cursor? = null

        try{
            cursor = context.contentResolver.query(uri,
                arrayOf(MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_ADDED),
                null, null, "date_added DESC")
            if (cursor != null && cursor.moveToFirst()) {
                val dateAddedIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                val dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val screenshotDate = cursor.getLong(dateAddedIndex)
                // A null path becomes empty and so matches no keyword.
                val path = cursor.getString(dataIndex)?:""
                if (isScreenShotPath(path)){
                    screenShotObserver.onScreenShotTaken(path, screenshotDate)
                }
            }
        }
        catch (e: Throwable) {
            Log.e("ScreenShotDetect", e.localizedMessage, e)
        }
        finally {
            cursor?.close()
        }
    }
}
