/*
 * Ratio-sized image view that tints its image with a color read from the dim_color attribute.
 */
package com.weltatix.jike.widget.view

import android.content.Context
import android.util.AttributeSet
import com.weltatix.jike.widget.R
import io.belvinor.android.sdk.ktx.res.useAttrs

open class DimImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RatioImageView(context, attrs, defStyle) {

    private var dimColor: Int = 0
    private var dimEnabled: Boolean = true

    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        useAttrs(attrs, R.styleable.DimImageView) {
            dimColor = getColor(R.styleable.DimImageView_dim_color, 0)
        }
        this.updateColorFilter()
    }

    private fun updateColorFilter() {
        if (dimEnabled) {
            // A color of 0 counts as no dim and leaves any existing filter in place; otherwise
            // setColorFilter(int) applies the color in SRC_ATOP mode over the image.
            if (dimColor != 0) {
                setColorFilter(dimColor)
            }
        } else {
            clearColorFilter()
        }
    }
}
