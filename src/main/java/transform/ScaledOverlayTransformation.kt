/*
 * Center-crops a bitmap, darkens it with a translucent colour and draws a white-tinted drawable,
 * scaled down, at its center. The drawable's size is the output size times scale, and it is
 * centered by translating the canvas. The save and restore keep that translation from leaking past
 * the overlay draw. The cache key depends only on the resource id and the scale.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.theme.getColor
import app.util.DrawableUtils
import com.weltatix.jike.library.widget.R
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

class ScaledOverlayTransformation(private val context: Context, private val overlayResId: Int, private val scale: Float): BitmapTransformation() {

	override fun getId(): String {
		return "" + overlayResId + scale
	}

	override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
		val squareBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
		val overlay = DrawableUtils.getTintedDrawable(context, overlayResId, getColor(context, R.color.solid_white_1))
		// With a 200x200 output and a scale of 0.5, the overlay is 100x100, and the offsets
		// computed below are both 50.
		overlay.setBounds(0, 0, (outWidth * scale).toInt(), (outHeight * scale).toInt())
		// A bitmap with no reported config falls back to ARGB_8888.
		val result = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
		val canvas = Canvas(result)
		canvas.drawBitmap(squareBitmap, 0f, 0f, null)
		canvas.drawColor(getColor(context, R.color.black_ar30))
		val tx = (outWidth - overlay.bounds.width()) / 2f
		val ty = (outHeight - overlay.bounds.height()) / 2f
		val count = canvas.save()
		canvas.translate(tx, ty)
		try { overlay.draw(canvas) } finally { canvas.restoreToCount(count) }
		return result
	}
}
