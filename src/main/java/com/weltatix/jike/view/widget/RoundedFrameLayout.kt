/*
 * Clips every child of this frame layout to a rounded rectangle that covers the whole view. The
 * corner radius is read once from the `radius` attribute, and a radius of 0 gives plain square
 * corners. `onSizeChanged` rebuilds the clip path whenever the size changes, and `dispatchDraw`
 * then applies that path before the children are drawn.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.graphics.withSave
import com.weltatix.jike.R
import io.belvinor.android.sdk.ktx.res.useAttrs

class RoundedFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private var radius = 0f

    init {
        useAttrs(attrs, R.styleable.RoundedFrameLayout) {
            radius = getDimensionPixelSize(R.styleable.RoundedFrameLayout_radius, 0).toFloat()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val path = clipPath
        // `withSave` restores the canvas once the children are drawn, so the clip does not carry
        // over to any later drawing on this canvas.
        canvas.withSave {
            canvas.clipPath(path)
            super.dispatchDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        // The rectangle spans from (0,0) to (w,h). For example, a 100x50 view with a radius of 8
        // gets corners with an 8px radius.
        clipPath.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), radius, radius,
                Path.Direction.CCW)
        clipPath.close()
    }
}
