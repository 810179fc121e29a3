/*
 * Image view that lets a ShadowRenderer, built from three theme colors, draw on the same canvas
 * after the image. The renderer's height is updated on each size change.
 */
package com.weltatix.jike.bu.personal.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.weltatix.jike.R
import io.belvinor.android.sdk.ktx.resource.compatColor

class StoryCardImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private val tintColors = ShadowRenderer(intArrayOf(context.compatColor(R.color.shadow_profile_1), context.compatColor(R.color.shadow_profile_4), context.compatColor(R.color.shadow_gradient_blue)))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This runs after super.onDraw, so whatever the renderer paints lies on top of the image.
        tintColors.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        tintColors.setHeight(h)
    }

}
