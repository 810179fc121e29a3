/*
 * Image view whose height follows its width through a height-to-width ratio, taken from an
 * attribute or from setRatio.
 */
package com.weltatix.jike.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.weltatix.jike.widget.R
import io.belvinor.android.sdk.ktx.res.useAttrs

open class RatioImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : AppCompatImageView(context, attrs, defStyle) {

    private var ratio = -1f

    init {
        useAttrs(attrs, R.styleable.RatioImageView) {
            ratio = getFloat(R.styleable.RatioImageView_riv_ratio, -1f)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A positive ratio forces an exact height of width times ratio, e.g. width 300 and ratio
        // 0.75 give 225; zero or negative keeps the parent's height spec.
        val newHeightSpec = if (ratio > 0) View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(widthMeasureSpec) * ratio).toInt(), View.MeasureSpec.EXACTLY) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    fun setRatio(ratio: Float) {
        // Lays out again only when the value actually changes.
        if (this.ratio != ratio) {
            this.ratio = ratio
            requestLayout()
        }
    }
}
