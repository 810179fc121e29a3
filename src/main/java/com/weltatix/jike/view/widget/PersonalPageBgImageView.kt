/*
 * Draws a vertical three-color gradient over the image. onSizeChanged rebuilds the paint's shader
 * to span the measured height, and onDraw fills the whole view with that paint after the base
 * image is drawn.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaImageView
import app.theme.color

class PersonalPageBgImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : DaImageView(context, attrs, defStyle) {

    private val paint = Paint()

    init {
        setNeedImageShadow(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val height = measuredHeight.toFloat()
        // With null positions the three colors are spread evenly at top, middle and bottom, and
        // CLAMP repeats the end colors past the gradient's range.
        paint.shader = LinearGradient(0f, 0f, 0f, height,
                intArrayOf(context.color(R.color.black_ar15), context.color(R.color.black_ar40), context.color(R.color.black_ar60)), null, Shader.TileMode.CLAMP)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

}
