/*
 * Bitmap helpers for the mask pipeline: loading a remote image cropped to an aspect ratio,
 * building padded or solid-colour bitmaps, and blending the current mask with the previous one on
 * the GPU. Each helper returns a new bitmap, except when the aspect ratio already matches.
 */
package xmas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import app.image.ImageLoader
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

object MaskMaker {
    /**
     * Draws the source unscaled inside a border of padding pixels filled with color, so a 100x50
     * bitmap with padding 10 becomes 120x70.
     */
    fun addPadding(bitmap: Bitmap, padding: Int, color: Int): Bitmap {
        val newBitmap = Bitmap.createBitmap(
            bitmap.width + padding * 2, bitmap.height + padding * 2, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newBitmap)
        canvas.drawColor(color)
        val rect = RectF(
            Rect(
                padding,
                padding,
                bitmap.width + padding,
                bitmap.height + padding
            )
        )
        canvas.drawBitmap(bitmap, null, rect, null)
        return newBitmap
    }

    fun createSolidBitmap(color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        return bitmap
    }

    /**
     * Loading and cropping both run on the IO dispatcher; awaitSingle suspends until the Rx Single
     * emits and rethrows its error.
     */
    suspend fun download(url: String, aspectRatio: Float): Bitmap {
        return withContext(Dispatchers.IO) {
            val bmp = ImageLoader.loadBitmap(url).awaitSingle()
            cropToAspect(bmp, aspectRatio, Color.BLACK)
        }
    }

    /**
     * current becomes the filter's first input and prevMask its second, so each output pixel is
     * current plus prevMask times fadeProgress, clamped to 0..1.
     */
    fun applyAlphaMix(context: Context, bitmaps: XmasBitmaps, current: Bitmap): Bitmap {
        val imageFilter = GPUImage(context)
        imageFilter.setImage(current)
        val filter = AlphaMixFilter()
        filter.setBitmap(bitmaps.prevMask)
        filter.setMix(bitmaps.fadeProgress)
        imageFilter.setFilter(filter)
        val newBitmap = imageFilter.bitmapWithFilterApplied
        imageFilter.deleteImage()
        return newBitmap
    }

    /**
     * Adds black space to reach the aspect. For example, 100x100 with aspect 0.5 gives 100x200,
     * with the source drawn at y 100..200 below a black band. Exact float equality returns the
     * input itself.
     */
    fun padToAspect(bitmap: Bitmap, aspect: Float): Bitmap {
        val inputAspect = bitmap.width.toFloat() / bitmap.height.toFloat()
        if (inputAspect == aspect) {
            return bitmap
        }
        val (newWidth, newHeight) = if (inputAspect > aspect) {
            // Padding along Y
            val desiredHeight = (bitmap.width.toFloat() / aspect).roundToInt()
            bitmap.width to desiredHeight
        } else {
            // Extending along X
            val desiredWidth = (bitmap.height.toFloat() * aspect).roundToInt()
            desiredWidth to bitmap.height
        }

        val newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        canvas.drawColor(Color.BLACK)
        canvas.drawBitmap(
            bitmap,
            null,
            RectF(0f, (newHeight - bitmap.height).toFloat(), newWidth.toFloat(), newHeight.toFloat()),
            null
        )
        return newBitmap
    }

    /**
     * Keeps the width, sets the height to width / aspect and draws the source unscaled. For
     * example, 100x200 with aspect 1 gives 100x100 and drops the top 100 rows. A source shorter
     * than the target leaves a color band on top.
     */
    fun cropToAspect(bitmap: Bitmap, aspect: Float, color: Int): Bitmap {
        val inputAspect = bitmap.width.toFloat() / bitmap.height.toFloat()
        if (inputAspect == aspect) {
            return bitmap
        }
        val newWidth = bitmap.width
        val newHeight = (bitmap.width / aspect).roundToInt()
        // keeps the bitmap aligned to the bottom edge
        val heightDiff = bitmap.height - newHeight
        val rect = RectF(Rect(0, -heightDiff, newWidth, newHeight))
        val newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        canvas.drawColor(color)
        canvas.drawBitmap(bitmap, null, rect, null)
        return newBitmap
    }
}
