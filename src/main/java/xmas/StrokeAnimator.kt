/*
 * Renders a growing stroke mask into one reusable bitmap. The bitmap is filled with visibleColor
 * once. Each drawFrame then paints the path prefix for its progress in invisibleColor without
 * clearing, so frames accumulate and the same bitmap instance is returned each time.
 * createAnimator drives drawFrame from 0 to 1 and passes each frame to a callback.
 */
package xmas

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.Size
import android.util.SizeF
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation

/**
 * @param size target size
 * @param config paint config
 * @param path path segments
 * @param pathViewport viewport size of path segments
 * @param strokeWidth stroke width for target size
 * @param verticalOffset vertical offset for target size
 */
class StrokeAnimator(
    private val size: Size,
    private val config: PaintConfig,
    private val path: PathSegments,
    private val pathViewport: Size,
    private val strokeWidth: Float,
    private val verticalOffset: Float
) {
    /**
     * Callers receive this same object every frame, so its pixels change under them on the next
     * update.
     */
    private val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
    private val canvas = Canvas(bitmap)
    /**
     * Path coordinates are scaled against a 375-unit-wide reference, so a 750px-wide target gives
     * scale 2.
     */
    private val scale = size.width.toFloat() / 375f
    private val scaledViewport = SizeF(pathViewport.width * scale, pathViewport.height * scale)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = config.invisibleColor
        // Divided by scale because the canvas is scaled while drawing, which leaves the final
        // stroke strokeWidth target pixels wide.
        strokeWidth = this@StrokeAnimator.strokeWidth / scale
    }
    private val outPath = Path()

    init {
        canvas.drawColor(config.visibleColor)
    }

    fun createAnimator(
        onUpdate: (Bitmap) -> Unit
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener(UpdateListener(onUpdate, this))
        return animator
    }

    /**
     * draw mask at specified location
     * @param progress 0-1, where animation progress is at
     */
    fun drawFrame(progress: Float): Bitmap {
        path.appendPartialPath(progress, outPath)

        // Centers the scaled viewport horizontally; verticalOffset is applied before scaling, so
        // it stays in target pixels.
        canvas.withTranslation((size.width - scaledViewport.width) / 2f, verticalOffset) {
            withScale(scale, scale) {
                drawPath(outPath, paint)
            }
        }

        return bitmap
    }

    private class UpdateListener(
        private val onUpdate: (Bitmap) -> Unit,
        private val owner: StrokeAnimator
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val progress = animator.animatedValue as Float
            val bitmap = owner.drawFrame(progress)
            onUpdate(bitmap)
        }
    }
}
