/*
 * Sizes an image view so that its height follows its width. When ratio is positive, the height
 * spec is replaced by EXACTLY width × ratio. Otherwise measuring is left to the parent class.
 */
package com.weltatix.jike.library.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import io.belvinor.android.sdk.ktx.res.useAttrs
import com.weltatix.jike.library.widget.R

open class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Any value of zero or less turns ratio sizing off.
     */
    private var ratio = -1.0f

    init {
        useAttrs(attrs, R.styleable.RatioImageView) {
            ratio = getFloat(R.styleable.RatioImageView_riv_ratio, -1.0f)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureHeightSpec = heightMeasureSpec

        if (ratio > 0) {
            // This is the offered width size whatever its mode, not a measured width. A 400 px
            // spec with ratio 0.75 gives a height of EXACTLY 300.
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // toInt truncates, so 401 × 0.75 = 300.75 becomes 300.
            val height = (width * ratio).toInt()
            measureHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, measureHeightSpec)
    }

    fun setRatio(ratio: Float) {
        // An unchanged ratio skips the relayout.
        if (this.ratio != ratio) {
            this.ratio = ratio
            requestLayout()
        }
    }
}
