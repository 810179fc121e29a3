/*
 * Stacks two centre-cropped images, a base and a blurred copy, and draws a GradientBackground over
 * both of them. The children are found by index, so the two added in init must stay first.
 * setColors supplies the gradient's colours, and onSizeChanged supplies its height. A new blur
 * bitmap starts fully transparent and is revealed through setBlurAlpha.
 */
package com.weltatix.jike.bu.personal.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.get
import ui.dialog.GradientBackground

class PersonalHeaderBackgroundLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val blurHelper = GradientBackground()

    init {
        // Child order matters: index 0 is the base image and index 1 is the blur, which draws on
        // top.
        addView(createImageView())
        addView(createImageView())
    }

    private fun createImageView(): ImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    fun getBaseImage() = this[0] as ImageView

    fun getBlurImage() = this[1] as ImageView

    fun clearImages() {
        getBaseImage().setImageDrawable(null)
        getBlurImage().setImageDrawable(null)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The gradient is drawn after the children so that it sits over both images.
        super.dispatchDraw(canvas)
        canvas?.let {
            blurHelper.draw(it)
        }
    }

    fun getColorArrays(): IntArray {
        return blurHelper.colors
    }

    fun setColors(colorArrays: IntArray, positions: FloatArray? = null) {
        blurHelper.colors = colorArrays
        blurHelper.setPositions(positions)
        // This redraws so that dispatchDraw paints the new colours.
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient's shader is rebuilt for the new height.
        blurHelper.applyShader(h)
    }

    fun setBlurAlpha(alpha: Float) {
        getBlurImage().alpha = alpha
    }

    fun setBlurBitmap(blur: Bitmap) {
        getBlurImage().let {
            it.setImageBitmap(blur)
            // The blur starts hidden, so the base image shows until setBlurAlpha raises the blur,
            // for example to 1 for full blur.
            it.alpha = 0f
        }
    }
}
