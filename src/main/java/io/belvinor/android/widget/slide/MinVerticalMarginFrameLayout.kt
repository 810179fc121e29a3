/*
 * Measures children against a height reduced by a minimum vertical margin. The margin is read in
 * pixels from the first attribute in the layout's styleable, or set later through
 * setMinVerticalMargin, which requests a new layout so the change is applied.
 */
package io.belvinor.android.widget.slide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.R
import android.widget.FrameLayout
import io.belvinor.android.sdk.ktx.res.useAttrs

class MinVerticalMarginFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    private var minVerticalMargin: Int = 0

    fun setMinVerticalMargin(margin: Int) {
        minVerticalMargin = margin
        requestLayout()
    }

    init {
        useAttrs(attrs, R.styleable.MinVerticalMarginFrameLayout) {
            // Index 0 is the only attribute read; when it is absent the margin stays 0, so
            // measuring is left unchanged.
            minVerticalMargin = getDimensionPixelSize(0, 0)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shrink the available height by the configured margin
        if (minVerticalMargin > 0) {
            // The parent's mode is kept and only the size shrinks. For example, an AT_MOST 1000px
            // spec with a margin of 80 becomes AT_MOST 920px.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec) - minVerticalMargin, View.MeasureSpec.getMode(heightMeasureSpec)))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
