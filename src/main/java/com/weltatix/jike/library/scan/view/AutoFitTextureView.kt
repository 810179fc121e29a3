/*
 * A TextureView that enlarges one measured dimension so its size matches a given aspect ratio, and
 * reports each real size change through the onSizeChanged lambda.
 */
package com.weltatix.jike.library.scan.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Size
import android.view.TextureView

/**
 * 会根据视频的宽高比自适应的textureView
 * Here the [onSizeChanged] property is used to feed real preview size of the TextureView to clients
 */
class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    /**
     * Zero in either field means no ratio is set, and the view keeps the size it is offered.
     */
    private var ratioWidth = 0
    private var ratioHeight = 0

    var onSizeChanged: (Int, Int) -> Unit = { _, _ -> }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height)
        } else {
            // Worked example: offered 1080 x 1920 with ratio 1080:1440, the height needs width
            // 1920 * 1080 / 1440 = 1440; since 1080 < 1440, the view measures 1440 x 1920 and
            // grows past the offered width rather than shrinking.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            } else {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChanged.invoke(w, h)
    }

    fun setAspectRatio(size: Size) {
        if (size.width < 0 || size.height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        // In portrait, the given size is swapped, so a 1440 x 1080 preview becomes a 1080:1440
        // ratio that matches the upright view.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ratioWidth = size.width
            ratioHeight = size.height
        } else {
            ratioWidth = size.height
            ratioHeight = size.width
        }
        requestLayout()
    }
}
