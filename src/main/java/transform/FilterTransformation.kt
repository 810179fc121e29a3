package transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import functional.BiMapper

/**
 * Draws the loaded bitmap into the requested size through the matrix that [mapper] gives for the
 * source and target rectangles (the grid crops a picture around its cropper position this way).
 * [key] tells transformations with different mappers apart in the cache.
 */
class FilterTransformation(private val mapper: BiMapper<RectF, RectF, Matrix>, private val key: String) : BitmapTransformation() {

    override fun getId(): String = "FilterTransformation$key"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val src = RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat())
        val dst = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
        val matrix = mapper.apply(src, dst)
        val result = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.setHasAlpha(toTransform.hasAlpha())
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
        return result
    }
}
