/*
 * Decodes rectangular regions of a large image through a single BitmapRegionDecoder, with work
 * scheduled via RxUtils.createAsync. loadSizeAsync creates the decoder from a file path or content
 * stream and reports the image dimensions. Until then, isReady is false, and tile requests produce
 * no bitmap. Tile decodes hold the shared read lock and recycle holds the write lock, so releasing
 * the decoder waits for any decode already in progress.
 */
package app.gesture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Point
import android.net.Uri
import app.logging.LogForest
import app.picture.TileState
import app.util.RxUtils
import io.reactivex.Observable
import java.util.concurrent.locks.ReentrantReadWriteLock

class TileDecoder {

    private var decoder: BitmapRegionDecoder? = null
    /**
     * A fair lock, so a waiting recycle is not starved by a steady stream of tile decodes.
     */
    private val decoderLock = ReentrantReadWriteLock(true)
    private val readLock = decoderLock.readLock()

    @Throws(Exception::class)
    private fun readSizeStatic(context: Context, uri: Uri): Point {
        val srcSize: Point
        if (uri.toString().startsWith("file://")) {
            LogForest.debug("create BitmapRegionDecoder by uri string")
            decoder = BitmapRegionDecoder.newInstance(
                uri.toString().substring("file://".length),
                false
            )
        } else {
            LogForest.debug("create BitmapRegionDecoder by uri")
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                inputStream.use { decoder = BitmapRegionDecoder.newInstance(it, false) }
            }
        }
        // If the stream was null and no decoder was ever created, the !! throws here, and the
        // error reaches loadSizeAsync's doOnError.
        srcSize = Point(decoder!!.width, decoder!!.height)
        return srcSize
    }

    private fun decodeTileInBackground(tile: TileState): Observable<Any> {
        return RxUtils.createAsync {
            // Tiles that are hidden, or that are requested before the decoder exists, are emitted
            // unchanged. The tile's ready flag is true only while its bitmap is being decoded.
            if (tile.isVisible() && isReady()) {
                tile.setReady(true)
                val bitmap = decodeTile(tile)
                tile.setBitmap(bitmap)
                tile.setReady(false)
            }

            tile
        }
    }

    @Throws(RuntimeException::class)
    fun decodeTile(tile: TileState): Bitmap? {
        // Update tile's file sRect from its source rect
        tile.getFileRect().set(tile.getSrcRect())

        readLock.lock()
        try {
            if (isReady()) {
                val options = BitmapFactory.Options()
                options.inSampleSize = tile.getSampleSize()
                // The tile's sample size downsamples the region, so a value of 4 yields a bitmap a
                // quarter as wide and a quarter as tall.
                return decoder!!.decodeRegion(tile.getFileRect(), options)
            } else {
                // This exception only reaches the catch below, which logs it, so the caller
                // receives null.
                throw RuntimeException("Cannot decode region after decoder has been recycled")
            }
        } catch (e: Exception) {
            LogForest.error(throwable = e)
        } finally {
            readLock.unlock()
        }

        return null
    }

    fun decodeTileAsync(tile: TileState, onComplete: () -> Unit) {
        decodeTiles(listOf(tile), onComplete)
    }

    fun decodeTiles(tiles: List<TileState>, onComplete: () -> Unit) {
        // flatMap merges every tile decode, and onComplete runs once after all of them finish, not
        // once per tile.
        Observable.fromIterable(tiles)
            .flatMap { decodeTileInBackground(it) }
            .doOnComplete { onComplete() }
            .subscribe()
    }

    fun loadSizeAsync(context: Context, uri: Uri, onResult: (Point) -> Unit) {
        RxUtils.createAsync { readSizeStatic(context, uri) }
            .doOnNext { onResult(it) }
            .doOnError { LogForest.error(throwable = it) }
            .subscribe({ }, { })
    }

    fun isReady(): Boolean {
        val current = decoder
        // The isRecycled check also covers a decoder that has been recycled but not yet set to
        // null.
        return current != null && !current.isRecycled
    }

    fun recycle() {
        RxUtils.createAsync {
            decoderLock.writeLock().lock()

            try {
                // Release the decoder
                decoder?.recycle()
                decoder = null
            } finally {
                decoderLock.writeLock().unlock()
            }
        }.subscribe()
    }
}
