package com.weltatix.jike.library.widget.view

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView

/**
 * Centre-crop of an ImageView (scale type MATRIX) around a focal point: the offsets are fractions
 * of the image (0.5, 0.5 is the middle) that the crop keeps in view as far as the frame allows.
 */
class CropHelper(private val view: ImageView) {
    private var widthOffset = 0.5f
    private var heightOffset = 0.5f

    init {
        // the frame's final size is known once layout has run
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateCrop() }
    }

    fun getHeightOffset(): Float = heightOffset

    fun setOffset(widthPercent: Float, heightPercent: Float) {
        widthOffset = widthPercent
        heightOffset = heightPercent
        updateCrop()
    }

    fun updateCrop() {
        val drawable = view.drawable ?: return
        val dw = drawable.intrinsicWidth
        val dh = drawable.intrinsicHeight
        val vw = view.width - view.paddingLeft - view.paddingRight
        val vh = view.height - view.paddingTop - view.paddingBottom
        if (dw <= 0 || dh <= 0 || vw <= 0 || vh <= 0) {
            return
        }
        view.imageMatrix = calcMatrix(RectF(0f, 0f, dw.toFloat(), dh.toFloat()), RectF(0f, 0f, vw.toFloat(), vh.toFloat()),
            widthOffset, heightOffset)
    }

    companion object {
        /**
         * Scales [src] to cover [dst] and shifts it so that the point at fractions
         * ([widthOffset], [heightOffset]) of [src] lies as near the middle of [dst] as the cover allows.
         */
        @JvmStatic
        fun calcMatrix(src: RectF, dst: RectF, widthOffset: Float, heightOffset: Float): Matrix {
            val scale = maxOf(dst.width() / src.width(), dst.height() / src.height())
            val scaledWidth = src.width() * scale
            val scaledHeight = src.height() * scale
            val dx = (dst.width() / 2f - scaledWidth * widthOffset).coerceIn(dst.width() - scaledWidth, 0f)
            val dy = (dst.height() / 2f - scaledHeight * heightOffset).coerceIn(dst.height() - scaledHeight, 0f)
            return Matrix().apply {
                setTranslate(-src.left, -src.top)
                postScale(scale, scale)
                postTranslate(dst.left + dx, dst.top + dy)
            }
        }
    }
}
