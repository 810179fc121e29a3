package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * Paints the colour resource [colorRes] over the whole bitmap (a translucent colour dims or tints
 * the picture under it).
 */
class ColorOverlayTransform(private val context: Context, private val colorRes: Int) : BitmapTransformation() {

    override fun getId(): String = "ColorOverlayTransform$colorRes"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        canvas.drawColor(ContextCompat.getColor(context, colorRes))
        return result
    }
}
