/*
 * Draws a circle whose upper part is covered by a band of a second colour, so only a bottom slice
 * of the circle stays visible. Each draw happens in an offscreen layer so that the clearing step
 * only touches this view's own pixels.
 */
package com.weltatix.jike.bu.personal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.R
import app.theme.getColorCompat
import io.belvinor.android.sdk.ktx.res.useAttrs

class ChangeImageBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

    private var bottomInset = 0

    init {
        setBackgroundColor(Color.TRANSPARENT)
        useAttrs(attrs, R.styleable.ChangeImageBackground) {
            // Height in pixels of the circle slice left uncovered, read from attribute 0; it
            // defaults to 0, which covers the whole circle.
            bottomInset = getDimensionPixelOffset(0, 0)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // This is clamped on every draw. For example, an inset of 150 on a 100px view becomes 100,
        // which gives the band zero height.
        bottomInset = bottomInset.coerceIn(0, height)
        canvas?.let {
            // The layer isolates the xfermode from whatever is already on the canvas.
            val saveLayer = it.saveLayer(null, null)
            // make circle save area
            paint.apply {
                color = context.getColorCompat(2131099694)
            }
            it.drawCircle(it.width / 2f, it.height / 2f, it.width / 2f, paint)
            // clear area
            paint.apply {
                // SRC_OUT paints the rect colour only where the circle is absent and clears the
                // circle where the rect overlaps it. With a height of 100 and an inset of 20, the
                // circle shows only from y 80 down.
                xfermode = clearXfermode
                color = context.getColorCompat(2131100381)
            }
            it.drawRect(0f, 0f, it.width.toFloat(), (it.height - bottomInset).toFloat(), paint)
            // remove xfermode
            paint.apply {
                // The paint is reused on every frame, so the mode must be removed before the next
                // circle is drawn.
                xfermode = null
            }
            it.restoreToCount(saveLayer)
        }
    }
}
