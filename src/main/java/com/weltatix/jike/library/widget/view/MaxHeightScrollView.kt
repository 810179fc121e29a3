package com.weltatix.jike.library.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import io.belvinor.android.sdk.ktx.res.useAttrs
import com.weltatix.jike.library.widget.R

/**
 * 使用不超过 maxHeight 的最大高度
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var maxHeight = 0

    init {

        useAttrs(attrs, R.styleable.MaxHeightScrollView) {
            maxHeight = getDimensionPixelSize(R.styleable.MaxHeightScrollView_scroll_max_height, 0)
        }
    }

    /**
     * A positive maxHeight makes the height AT_MOST min(maxHeight, offered size), or AT_MOST
     * maxHeight when the offered height is unspecified. For example,
     * maxHeight 300 inside a 500 spec measures at most 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec,
            if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) maxHeight else Math.min(maxHeight, View.MeasureSpec.getSize(heightMeasureSpec)), View.MeasureSpec.AT_MOST)
            else heightMeasureSpec)
    }

    /**
     * The change is posted, so it takes effect on a later main-thread pass, not before this call
     * returns.
     */
    fun setMaxHeight(height: Int) {
        post {
            maxHeight = height
            requestLayout()
        }
    }
}
