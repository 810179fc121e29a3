/*
 * Looks up the most recently added image or video among external MediaStore files and emits its
 * file path through an RxJava Maybe. latestThumbnail defers the query until subscription.
 * queryLatestMedia either emits one path with onSuccess or throws, and Maybe.create turns the
 * throw into onError, so the Maybe never completes empty.
 */
package media

import android.content.Context
import android.os.CancellationSignal
import android.provider.MediaStore
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

/**
 * 加载最近的媒体
 */
object RecentMediaLoader {
    /**
     * 加载最近的媒体文件的路径，视频和图片均可
     */
    fun latestThumbnail(context: Context): Maybe<String> = Maybe.create { queryLatestMedia(context, it) }

    private fun queryLatestMedia(context: Context, emitter: MaybeEmitter<String>) {
        val signal = CancellationSignal()
        // Disposing the subscriber cancels the signal passed to query, so a query still running
        // can be cut short.
        emitter.setCancellable { cancelSignal(signal) }
        val projection = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.DATA, MediaStore.Images.ImageColumns.DATA)
        val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        val sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        context.contentResolver
                .query(MediaStore.Files.getContentUri("external"), projection, selection, null, sortOrder, signal)
                ?.let {
                    it.use {
                        // Sorting by DATE_ADDED DESC makes the first row the newest match; no
                        // other row is read.
                        if (it.moveToFirst()) {
                            // Video rows read the path from projection[3], and every other row
                            // reads it from projection[2].
                            val fileType = if (it.getInt(it.getColumnIndexOrThrow(projection[1])) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                                it.getString(it.getColumnIndexOrThrow(projection[3]))
                            } else it.getString(it.getColumnIndexOrThrow(projection[2]))
                            emitter.onSuccess(fileType)
                            return
                        }
                    }
                }

        // Reached when query returns null or no row matches.
        throw IllegalStateException("not found recent media thumbnail")
    }

    private fun cancelSignal(cancellationSignal: CancellationSignal) = cancellationSignal.cancel()
}
