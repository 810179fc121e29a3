/*
 * Cuts an image into a 3 by 3 grid of tiles, saves each tile and returns the saved paths in
 * row-major order. splitImageFile loads the source as a Bitmap inside an Observable that either
 * emits once and completes or errors. splitBitmap then slices that bitmap into tiles. Each tile is
 * saved through ImageSaver, and the results are sorted by tile index before their paths are
 * collected into one list.
 */
package picture2

import android.content.Context
import android.graphics.Bitmap
import app.image.RequestListenerAdapter
import app.image2.ImageLoader
import app.image2.ImageCallback
import app.util.ImageSaver
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object TileSplitter {
    fun splitImageFile(context: Context, imageFile: Any): Single<List<String>> {
        return Observable.create<Bitmap> { emitter ->

            ImageLoader.factory.forContext(context).asBitmap().load(imageFile).listener(object : RequestListenerAdapter<Bitmap>() {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    // A load failure ends the stream with the Glide exception, or with a generic
                    // Throwable when none is given.
                    emitter.onError(e ?: Throwable("load file failed"))
                    return super.onLoadFailed(e, model, target, isFirstResource)
                }
            }) .intoWithListener(object : ImageCallback<Bitmap> {
                override fun onLoaded(resource: Bitmap) {
                    emitter.onNext(resource)
                    emitter.onComplete()
                }

                override fun onCleared(placeholder: Bitmap?) {

                }
            })
        }.subscribeOn(Schedulers.io())
                .map { splitBitmap(it) }
                .flatMap { Observable.fromIterable(it) }
                .flatMap {
                    ImageSaver.saveBitmapForPath(it.bitmap!!)
                            .map { path -> it.apply { this.path = path } }
                }
                .sorted()
                .map { it.path }
                .toList()
    }

    private fun splitBitmap(originBitmap: Bitmap, splitNum: Int = 3): List<Tile> {
        val resultList = mutableListOf<Tile>()
        val width = originBitmap.width
        val height = originBitmap.height

        // Integer division drops any remainder: a 1000x600 bitmap gives 333x200 tiles, and its
        // last pixel column is not covered.
        val singleWidth = width / splitNum
        val singleHeight = height / splitNum
        for (j in 0 until splitNum) {
            for (i in 0 until splitNum) {
                val bitmap = Bitmap.createBitmap(originBitmap, singleWidth * i, singleHeight * j, singleWidth, singleHeight)
                        ?: throw IllegalStateException("Create bitmap failed.")
                val tile = Tile()
                tile.bitmap = bitmap
                // Row-major index: row 1, column 2 gives 3*1+2 = 5, a tile that starts at x =
                // 2*singleWidth and y = singleHeight.
                tile.index = splitNum * j + i
                resultList.add(tile)
            }
        }
        return resultList
    }

    internal class Tile : Comparable<Tile> {
        var bitmap: Bitmap? = null
        var index: Int = 0
        var path = ""

        /**
         * sorted() in splitImageFile relies on this ordering by index alone.
         */
        override fun compareTo(other: Tile): Int {
            return index.compareTo(other.index)
        }
    }
}
