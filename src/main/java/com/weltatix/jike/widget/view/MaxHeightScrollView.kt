package com.weltatix.jike.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.weltatix.jike.widget.R
import io.belvinor.android.sdk.ktx.res.useAttrs

class MaxHeightScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : ScrollView(context, attrs, defStyle) {

    private var maxHeight = 0

    init {
        useAttrs(attrs, R.styleable.MaxHeightScrollView) {
            maxHeight = getDimensionPixelSize(R.styleable.MaxHeightScrollView_scroll_max_height, 0)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A positive maxHeight caps the height at the smaller of maxHeight and the parent's offer
        // (maxHeight alone when the offer is unspecified), using AT_MOST. Zero keeps the parent's
        // spec unchanged.
        super.onMeasure(
                widthMeasureSpec,
                if (maxHeight > 0)
                    View.MeasureSpec.makeMeasureSpec(
                            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) maxHeight
                            else Math.min(maxHeight, View.MeasureSpec.getSize(heightMeasureSpec)),
                            View.MeasureSpec.AT_MOST
                    )
                else
                    heightMeasureSpec
        )
    }

    fun setMaxHeight(maxHeight: Int) {
        // The change is posted, so the new cap applies on a later layout pass and not during this
        // call.
        post {
            this.maxHeight = maxHeight
            requestLayout()
        }
    }
}
