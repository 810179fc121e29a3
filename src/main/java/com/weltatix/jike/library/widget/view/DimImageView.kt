/*
 * Dims the image by laying its color filter over it, while keeping the ratio-based sizing it
 * inherits. The color comes from the dim_color attribute at construction or from setDimColor
 * later, and both paths end in updateColorFilter.
 */
package com.weltatix.jike.library.widget.view

import android.content.Context
import android.util.AttributeSet
import io.belvinor.android.sdk.ktx.res.useAttrs
import com.weltatix.jike.library.widget.R

open class DimImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RatioImageView(context, attrs, defStyleAttr) {

    private var dimColor = 0

    init {
        initAttributes(attrs)
    }

    fun setDimColor(color: Int) {
        dimColor = color
        updateColorFilter()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        useAttrs(attrs, R.styleable.DimImageView) {
            dimColor = getColor(R.styleable.DimImageView_dim_color, 0)
        }
        updateColorFilter()
    }

    private fun updateColorFilter() {
        // Zero counts as no dim. ImageView.setColorFilter(int) uses SRC_ATOP, so a translucent
        // color darkens the drawable's own pixels.
        if (dimColor != 0) setColorFilter(dimColor)
        else clearColorFilter()
    }
}
