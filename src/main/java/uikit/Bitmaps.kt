package uikit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * The drawable as a bitmap: a BitmapDrawable's own bitmap, else the drawable drawn at its intrinsic
 * size. Null when it has no size or the bitmap can't be allocated.
 */
fun toBitmap(drawable: Drawable): Bitmap? {
    if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
    val width = drawable.intrinsicWidth
    val height = drawable.intrinsicHeight
    if (width <= 0 || height <= 0) return null
    return try {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            val canvas = Canvas(it)
            val bounds = drawable.copyBounds()
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            drawable.bounds = bounds
        }
    } catch (e: OutOfMemoryError) {
        null
    }
}

/**
 * A filtered copy scaled by [scale] on both sides; null when the size comes to zero or the copy
 * can't be allocated.
 */
fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap? {
    val width = (bitmap.width * scale).toInt()
    val height = (bitmap.height * scale).toInt()
    if (width <= 0 || height <= 0) return null
    return try {
        Bitmap.createScaledBitmap(bitmap, width, height, true)
    } catch (e: OutOfMemoryError) {
        null
    }
}
