/*
 * Tests UpgradeReceiver against a fake system downloads provider registered under the "downloads"
 * authority. Opening id 8 throws SecurityException and opening any other id throws
 * FileNotFoundException, so no completed download can be read. The receiver subclass records each
 * success or error with its id and code. The test expects code 3 for a missing file, code 4 for a
 * refused file, and no result for a notification click.
 */
package io.belvinor.android.update.receiver

import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.update.error.UpdateError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class UpgradeReceiverTest {

    /** Test double of the system downloads provider: id 8 belongs to another app, others are gone. */
    class Downloads : ContentProvider() {
        /**
         * parseId reads the number at the end of the URI path, so a URI ending in 9 takes the else
         * branch.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = when (ContentUris.parseId(uri)) {
            8L -> throw SecurityException("not the caller's download")
            else -> throw FileNotFoundException("no such download")
        }
        override fun onCreate() = true
        /**
         * The other abstract members return null or zero.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun completedDownloadWithoutReadableFileIsReportedAsError() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Registering under the "downloads" authority routes content URIs with that authority to
        // this class.
        Robolectric.setupContentProvider(Downloads::class.java, "downloads")
        val results = mutableListOf<String>()
        // The receiver gets the real DownloadManager service from the context; only its two result
        // callbacks are overridden.
        val receiver = object : UpgradeReceiver(context.getSystemService(DownloadManager::class.java)) {
            override fun onDownloadSuccess(id: Long) { results += "ok $id" }
            override fun onDownloadError(id: Long, error: UpdateError) { results += "error $id ${error.code}" }
        }
        // Each broadcast carries the id under EXTRA_DOWNLOAD_ID, the extra DownloadManager uses
        // for both actions.
        fun deliver(action: String, id: Long) =
            receiver.onReceive(context, Intent(action).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

        deliver(DownloadManager.ACTION_DOWNLOAD_COMPLETE, 9)
        deliver(DownloadManager.ACTION_DOWNLOAD_COMPLETE, 8)
        // Only completion broadcasts count.
        deliver(DownloadManager.ACTION_NOTIFICATION_CLICKED, 9)
        // Results follow delivery order: 9 leads to FileNotFoundException and code 3, 8 leads to
        // SecurityException and code 4, and the click adds nothing.
        assertEquals(listOf("error 9 3", "error 8 4"), results)
    }
}
