/*
 * Crops a bitmap to a centered square and draws it as a circle, with an optional ring of
 * borderColor around it. The ring comes from filling the full circle with the border colour first.
 * The image is then drawn on top with its radius reduced by borderWidth. The ring is therefore
 * borderWidth pixels wide. getId puts the colour and width into the cache key.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import app.theme.getColor
import app.theme.getDimen
import app.uikit.BitmapConfigs
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import app.util.AppContext
import com.weltatix.jike.library.widget.R
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import kotlin.math.min

open class CircleBorderTransformation(context: Context, private val borderWidth: Int = getDimen(AppContext.app, R.dimen.divider_size_thin), private val borderColor: Int = getColor(context, R.color.bg_body_1)) : BitmapTransformation() {

	private fun drawCircleBorder(pool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
		// The requested width is used only for a square, nonzero target. Otherwise the side is the
		// bitmap's shorter edge, so a 300x500 bitmap with a 200x100 target becomes 300x300.
		var size = outWidth
		if (outWidth != outHeight || outWidth == 0) {
			size = min(bitmap.width, bitmap.height)
		}
		val squareBitmap = TransformationUtils.centerCrop(pool, bitmap, size, size)
		val result = pool.get(size, size, BitmapConfigs.DEFAULT_CONFIG)
		val canvas = Canvas(result)

		val xy = canvas.width / 2f

		if (borderWidth > 0) {
			val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
			borderPaint.color = borderColor
			canvas.drawCircle(xy, xy, xy, borderPaint)
		}
		val paint = Paint(Paint.ANTI_ALIAS_FLAG)
		paint.shader = BitmapShader(squareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
		// The shader samples the square bitmap at its own coordinates, so the circle acts as a
		// mask centered on the cropped image.
		canvas.drawCircle(xy, xy, xy - borderWidth, paint)
		return result
	}

	override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
		return drawCircleBorder(pool, toTransform, outWidth, outHeight)
	}

	override fun getId(): String {
		return javaClass.name + borderColor + borderWidth
	}
}
