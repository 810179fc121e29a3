/*
 * Draws on top of the cropped image in two passes. First the arc drawer paints in bg_body_1 by
 * default. Then, if a stroke color resource is set, a rounded outline is drawn inside the bounds.
 * The radius serves both passes, and the stroke width comes from the thin divider dimension.
 */
package com.weltatix.jike.library.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorRes
import app.support.MirroredArcDrawer
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getColor
import app.theme.getDimen
import io.belvinor.android.sdk.ktx.res.useAttrs
import com.weltatix.jike.library.widget.R

class StrokeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CropImageView(context, attrs, defStyleAttr) {

    private val strokeWidth: Float
    private val halfStrokeWidth: Float

    private lateinit var arcDrawer: MirroredArcDrawer

    /**
     * This holds a color resource id, not a color, and 0 means no outline.
     */
    @ColorRes
    private var strokeColor: Int = 0
    private lateinit var paint: Paint
    private val rect = RectF()
    private var radius = 0f

    init {
        this.strokeWidth = getDimen(context, R.dimen.divider_size_thin).toFloat()
        this.halfStrokeWidth = strokeWidth / 2
        // This is a fallback that initAttributes overwrites with the attribute value or a 2 dp
        // pixel size.
        this.radius = context.dipFloatToPx(2f)
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        useAttrs(attrs, R.styleable.StrokeImageView) {
            strokeColor = getResourceId(R.styleable.StrokeImageView_stroke_iv_color, 0)
            radius = getDimensionPixelSize(R.styleable.StrokeImageView_stroke_iv_radius, context.dipToPx(2)).toFloat()
        }

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@StrokeImageView.strokeWidth
        }

        // The drawer is built after the attributes are read, so it uses the radius from XML.
        arcDrawer = MirroredArcDrawer(context, radius, { invalidate() }).apply {
            setColorRes(R.color.bg_body_1)
        }
    }

    override fun onDraw(cvs: Canvas) {
        super.onDraw(cvs)

        arcDrawer.draw(cvs)

        //对iv添加圆角并描边
        if (strokeColor == 0) return
        // The rect is inset by half the stroke because a stroke is centered on its path. With a 2
        // px stroke on a 100×100 view the rect runs from 1 to 99, so the whole stroke stays
        // inside.
        rect.set(halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth)
        // The resource id is resolved again on every draw.
        paint.color = getColor(context, strokeColor)
        // Taking half the stroke off the corner radius makes the outer edge of the stroke follow
        // the full radius.
        cvs.drawRoundRect(rect, radius - halfStrokeWidth, radius - halfStrokeWidth, paint)
    }

    fun setRadiusColor(@ColorRes colorRes: Int) {
        arcDrawer.setColorRes(colorRes)
        invalidate()
    }

    fun setStrokeColor(@ColorRes color: Int) {
        strokeColor = color
        invalidate()
    }

}
