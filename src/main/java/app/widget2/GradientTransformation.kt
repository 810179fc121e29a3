/*
 * Draws the source bitmap at the origin of a pooled bitmap of the output size. It then paints a
 * vertical linear gradient over the bottom gradientHeight pixels. getId combines the class name,
 * the colors hash and the height.
 */
package app.widget2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import app.uikit.BitmapConfigs
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import transform.BitmapTransformation

class GradientTransformation(private val gradientHeight: Float, private val colors: List<Int>) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(outWidth, outHeight, BitmapConfigs.DEFAULT_CONFIG)
        val canvas = Canvas(result)
        canvas.drawBitmap(source, 0f, 0f, null)
        val paint = Paint()
        // For example, with outHeight 300 and gradientHeight 120, the band runs from y=180 to
        // y=300. With null positions the colors are spread evenly across it, and CLAMP holds the
        // end colors.
        val rect = RectF(0f, outHeight - gradientHeight, outWidth.toFloat(), outHeight.toFloat())
        paint.shader = LinearGradient(
            0f,
            rect.top,
            0f,
            rect.bottom,
            colors.toIntArray(),
            null,
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(rect, paint)
        return result
    }

    override fun getId(): String {
        return this::class.java.name + colors.hashCode() + gradientHeight
    }
}
