/*
 * Center-crops a bitmap to the requested size and clips it to a rounded rectangle whose corners
 * are chosen by CornerFlags. If borderWidth is positive, the whole rounded shape is first filled
 * with borderColor. The image path is then inset by borderWidth on each side and drawn over it, so
 * the border shows as a band of that width. @JvmOverloads lets Java callers leave out the trailing
 * defaults. getId combines radius, corner bits, border width and colour, so each style gets its
 * own cache entry.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import app.theme.dipFloatToPx
import app.theme.getColor
import app.uikit.BitmapConfigs
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.weltatix.jike.library.widget.R
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.util.Util

class RoundedCornersTransformation @JvmOverloads constructor(context: Context, private val radius: Float = context.dipFloatToPx(4f), private val corners: CornerFlags = CornerFlags.ALL, private val borderWidth: Int = 0, private val borderColor: Int = getColor(context, R.color.white)) : BitmapTransformation() {

	override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
		return drawRoundedCorners(pool, toTransform, outWidth, outHeight)
	}

	private fun drawRoundedCorners(pool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
		val displaySquareBitmap = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight)
		val result = pool.get(outWidth, outHeight, BitmapConfigs.DEFAULT_CONFIG)
		val canvas = Canvas(result)
		val width = canvas.width
		val height = canvas.height

		if (borderWidth > 0) {
			val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
			borderPaint.color = borderColor
			// The border uses the full canvas bounds and the same radius as the image, so its
			// outer edge matches the image's corner set.
			canvas.drawPath(corners.buildRoundRectPath(Rect(0, 0, width, height), radius), borderPaint)
		}
		val paint = Paint()
		paint.isAntiAlias = true
		// The shader is not translated, so the inset path masks the bitmap in place. For a 100x100
		// output with a border of 2, only image pixels 2 to 98 are drawn, and the outer strip
		// shows the border.
		paint.shader = BitmapShader(displaySquareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
		canvas.drawPath(
                corners.buildRoundRectPath(Rect(borderWidth, borderWidth, width - borderWidth, height - borderWidth), radius),
                paint)
		return result
	}

	override fun getId(): String {
		return javaClass.name + Util.hashCode(radius) + corners.toString() + borderWidth + borderColor
	}
}
