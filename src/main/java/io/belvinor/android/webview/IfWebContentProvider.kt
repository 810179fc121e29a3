/*
 * Uses a content provider's startup callback to give each non-main process its own WebView data
 * directory; the data methods return nothing useful.
 */
package io.belvinor.android.webview

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.webkit.WebView

class IfWebContentProvider : ContentProvider() {
    /**
     * Query, insert and getType return null; delete and update return -1.
     */
    override fun query(
        p0: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun insert(p0: Uri, values: ContentValues?): Uri? = null

    override fun delete(p0: Uri, selection: String?, selectionArgs: Array<out String>?): Int = -1

    override fun update(
        p0: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = -1

    override fun getType(p0: Uri): String? = null

    override fun onCreate(): Boolean {
        // Application.getProcessName and data directory suffixes exist only from Android P.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // runCatching discards any exception, such as when the suffix can no longer be set.
            runCatching {
                // 指定 WebView 数据目录
                val processName = Application.getProcessName()
                // The main process is named after the package and keeps the default directory.
                if (context?.applicationContext?.packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }
        // Reports the provider as loaded even if setting the suffix failed.
        return true
    }
}
