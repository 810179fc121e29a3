package com.weltatix.jike.widget.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that draws a soft shadow of its drawable under it. The shadow's shape comes from
 * the drawable turned into a bitmap by the transformer (by default the alpha of a bitmap
 * drawable); it is rebuilt when the drawable or the transformer changes.
 */
class ShadowImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatImageView(context, attrs, defStyleAttr) {

    private val shadowRadius = 4f * resources.displayMetrics.density
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        color = Color.argb(0x66, 0, 0, 0)
        maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
    }
    private var transformer: (Drawable) -> Bitmap? = { (it as? BitmapDrawable)?.bitmap?.extractAlpha() }
    private var shadowVisible = true
    private var shadowSource: Drawable? = null
    private var shadowBitmap: Bitmap? = null

    init {
        // The blur mask filter is drawn in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setDrawableBitmapTransformer(transformer: (Drawable) -> Bitmap?) {
        this.transformer = transformer
        shadowSource = null
        invalidate()
    }

    fun showShadow(show: Boolean) {
        if (shadowVisible != show) {
            shadowVisible = show
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val d = drawable
        if (shadowVisible && d != null && !isInEditMode) {
            if (shadowSource !== d) {
                shadowSource = d
                shadowBitmap = transformer(d)
            }
            shadowBitmap?.let { shadow ->
                val saveCount = canvas.save()
                canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat() + shadowRadius / 2)
                imageMatrix?.let { canvas.concat(it) }
                canvas.drawBitmap(shadow, null, d.bounds, shadowPaint)
                canvas.restoreToCount(saveCount)
            }
        }
        super.onDraw(canvas)
    }
}
