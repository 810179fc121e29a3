/*
 * Crops a bitmap to a centered circle on a new square bitmap whose side is the source's shorter
 * side, keeping the source's config or falling back to ARGB_8888; all instances compare equal.
 */
package app.imagetransform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size

class CircleCropTransformation : ImageTransformation {
    override val name = CircleCropTransformation::class.java.name
    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val diameter = minOf(bitmap.width, bitmap.height)
        val radius = diameter / 2f

        val canvasBitmap = Bitmap.createBitmap(diameter, diameter, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(canvasBitmap)
        canvas.drawCircle(radius, radius, radius, paint)
        // The circle drawn just before acts as the mask, because SRC_IN keeps source pixels only
        // where the canvas is already painted.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Centers the source on the square: a 200x100 bitmap gives radius 50 and is drawn at (-50,
        // 0), so its middle 100 columns remain.
        canvas.drawBitmap(bitmap, radius - bitmap.width / 2f, radius - bitmap.height / 2f, paint)
        return canvasBitmap
    }

    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode() = CircleCropTransformation::class.java.hashCode()
}
