/*
 * Builds a story picture and reports progress to an Rx emitter. The picture is loaded as a
 * 1080x1080 bitmap and drawn onto a 1080 square canvas with the foreground over it. The result is
 * written as a quality-90 JPEG to a timestamped file in the Story folder. Progress goes out as 0.5
 * and 0.9 with no file, then 1 with the file before completing.
 */
package app.story.publish

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.image2.ImageLoader
import app.util.AppContext
import app.util.AppPaths
import app.util.FileUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.ByteArrayOutputStream
import util.ext.child
import util.ext.ensure

class PictureStoryEmitter(private val picture: String, private val foreground: Bitmap) : ObservableOnSubscribe<SendStoryProgress> {

    override fun subscribe(emitter: ObservableEmitter<SendStoryProgress>) {
        val storyPicture = AppPaths.baseDir().child("Story").ensure().child("PIC_${System.currentTimeMillis()}.jpeg")
        val load = ImageLoader.forContext(AppContext.app).asBitmap().load(picture)
        val background = load.submit(1080, 1080)
        try {
            // get() blocks until the image loads, so subscribe must not run on the main thread; a
            // load failure throws here and the final emissions are skipped.
            val source = background.get()
            val out = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                // Both layers are stretched to the full canvas, so a non-square picture or
                // foreground is distorted rather than cropped.
                canvas.drawLayer(source)
                emitter.onNext(SendStoryProgress(0.5f, null))
                canvas.drawLayer(foreground)
                emitter.onNext(SendStoryProgress(0.9f, null))
                ByteArrayOutputStream().use { os ->
                    it.compress(Bitmap.CompressFormat.JPEG, 90, os)
                    val bytes = os.toByteArray()
                    FileUtils.writeBytes(bytes, storyPicture)
                }
            }
        } finally {
            // The load target is released whether composing succeeded or threw.
            ImageLoader.clearTarget(AppContext.app, background)
        }
        emitter.onNext(SendStoryProgress(1f, storyPicture))
        emitter.onComplete()
    }
}

/**
 * Draws [layer] stretched over the whole canvas, filtered.
 */
private fun Canvas.drawLayer(layer: Bitmap) {
    // FILTER_BITMAP_FLAG smooths the bitmap while it is scaled to the canvas size.
    drawBitmap(layer, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
}
