/*
 * Draws a very large filled circle whose top arc crosses the view. Inside that circle, a card
 * bitmap sits at the bottom with side padding and is clipped to the circle. onSizeChanged rebuilds
 * the circle path and image bounds that onDraw reads. applyTheme switches the fill to the divider
 * colour and tints the bitmap white.
 */
package com.weltatix.jike.bu.sso.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.R
import app.theme.dipToPixels
import app.theme.dipToPx
import app.theme.resolveColor

class ShareCardOvalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * A 1000 dp radius keeps the visible arc nearly flat across usual view widths.
     */
    private val radius = context.dipToPx(1000)
    private val clipPath = Path()
    private var cardBitmap = context.resources.let {
        BitmapFactory.decodeResource(it, R.drawable.bg_share_card)
    }
    private val bounds = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).run {
        style = Paint.Style.FILL
        color = context.resolveColor(R.color.component_light_gray1)
        this
    }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun applyTheme() {
        fillPaint.color = context.resolveColor(R.color.divider)
        // SRC_IN with white keeps the bitmap's alpha but paints every visible pixel white.
        bitmapPaint.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(clipPath, fillPaint)
        // Restoring in finally keeps the clip from leaking into later drawing even if drawBitmap
        // throws.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        try {
            canvas.drawBitmap(cardBitmap, null, bounds, bitmapPaint)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        clipPath.run {
            reset()
            // The centre sits one radius below 320/710 of the height, so the circle's top touches
            // that line; for h = 710 the arc peaks at y = 320.
            addCircle(w / 2f, radius + h * 320 / 710f, radius.toFloat(), Path.Direction.CCW)
        }
        val paddingHorizontal = context.dipToPixels(20)
        val paddingBottom = context.dipToPixels(15)
        val imgWidth = w - paddingHorizontal * 2
        // Keeps the bitmap's aspect ratio: for w = 400 and 20 px padding, imgWidth = 360, so a
        // 720x480 bitmap gives imgHeight = 240.
        val imgHeight = imgWidth * cardBitmap.height / cardBitmap.width
        bounds.set(
                paddingHorizontal.toFloat(),
                (h - paddingBottom - imgHeight).toFloat(),
                (w - paddingHorizontal).toFloat(),
                (h - paddingBottom).toFloat()
        )
    }
}
