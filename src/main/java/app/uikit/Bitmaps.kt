package app.uikit

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The part of this bitmap at [x], [y] of the given size, or null when that size is empty.
 */
fun Bitmap.crop(x: Int, y: Int, width: Int, height: Int): Bitmap? {
    if (width <= 0 || height <= 0) return null
    return Bitmap.createBitmap(this, x, y, width, height)
}

/**
 * This bitmap resized by [factor] (filtered), at least 1x1.
 */
fun Bitmap.scale(factor: Float): Bitmap {
    val w = max(1, (width * factor).roundToInt())
    val h = max(1, (height * factor).roundToInt())
    return Bitmap.createScaledBitmap(this, w, h, true)
}
