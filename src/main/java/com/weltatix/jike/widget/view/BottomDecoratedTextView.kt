/*
 * Paints a solid color band under the lower half of a text view, behind the text.
 */
package com.weltatix.jike.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.weltatix.jike.widget.R
import io.belvinor.android.sdk.ktx.res.contextColor

class BottomDecoratedTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val decorationPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.contextColor(R.color.jike_yellow)
    }
    private val bottomRect = Rect()

    override fun onDraw(canvas: Canvas) {
        // Drawn before super.onDraw so the text lands on top of the band; the rect stays empty
        // until the first size change.
        canvas.drawRect(bottomRect, decorationPaint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Lower half only: h = 40 covers rows 20 to 40.
        bottomRect.set(0, h / 2, w, h)
    }

}
