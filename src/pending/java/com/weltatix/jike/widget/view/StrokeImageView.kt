/*
 * CropImageView that draws a rounded cover from CoverDrawHelper over the image. When a stroke
 * color resource is set, it also draws a thin rounded border inside the view bounds. Stroke color
 * and radius come from XML attributes, and the setters change the stroke or cover color and
 * redraw.
 */
package com.weltatix.jike.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorRes
import com.weltatix.jike.widget.CoverDrawHelper
import com.weltatix.jike.widget.R
import io.belvinor.android.sdk.ktx.res.colorOf
import io.belvinor.android.sdk.ktx.res.dimenPx
import io.belvinor.android.sdk.ktx.res.dpToPx
import io.belvinor.android.sdk.ktx.res.dpToPxInt
import io.belvinor.android.sdk.ktx.res.useAttrs

class StrokeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        CropImageView(context, attrs, defStyleAttr) {

    private val rect = RectF()
    private lateinit var roundPresenter: CoverDrawHelper

    private lateinit var paint: Paint
    @ColorRes
    private var strokeColor: Int = 0
    private val strokeWidth = context.dimenPx(R.dimen.divider_size_thin)
    private val halfStrokeWidth = strokeWidth / 2

    private var radius: Float = context.dpToPx(2f)

    /**
     * This block must stay below the strokeWidth and radius declarations, because Kotlin runs
     * initializers in order and the Paint and CoverDrawHelper would otherwise be built from unset
     * values.
     */
    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        useAttrs(attrs, R.styleable.StrokeImageView) {
            strokeColor = getResourceId(R.styleable.StrokeImageView_stroke_iv_color, 0)
            radius = getDimensionPixelSize(R.styleable.StrokeImageView_stroke_iv_radius, context.dpToPxInt(2)).toFloat()
        }

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@StrokeImageView.strokeWidth
        }
        // The radius is passed to the helper only once, when the view is built.
        roundPresenter = CoverDrawHelper(context, radius, { invalidate() })
                .apply { setCoverColor(R.color.jike_background_white) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        roundPresenter.drawCover(canvas)

        // A color resource id of 0 means no stroke is drawn.
        if (strokeColor == 0) return
        // Insetting by half the stroke keeps the whole line inside the view. Shrinking the corner
        // radius by the same amount keeps the outer edge on the intended radius: with a radius of
        // 6 and a stroke of 2, the rect is inset by 1 and drawn with a corner radius of 5.
        rect.set(halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth)
        // The resource is resolved to a color on every draw, so setStrokeColor needs only the id.
        paint.color = context.colorOf(strokeColor)
        canvas.drawRoundRect(rect, radius - halfStrokeWidth, radius - halfStrokeWidth, paint)
    }

    fun setRadiusColor(@ColorRes colorId: Int) {
        roundPresenter.setCoverColor(colorId)
        invalidate()
    }

    fun setStrokeColor(@ColorRes colorId: Int) {
        this.strokeColor = colorId
        invalidate()
    }
}
