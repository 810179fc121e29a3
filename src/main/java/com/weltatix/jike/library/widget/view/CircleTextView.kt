/*
 * An AppCompatTextView that passes itself once to applyOvalBackground at construction and
 * otherwise behaves as its base class.
 */
package com.weltatix.jike.library.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.shape.applyOvalBackground

/**
 * 圆圈 view
 */
class CircleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {

    init {
        applyOvalBackground(this)
    }
}
