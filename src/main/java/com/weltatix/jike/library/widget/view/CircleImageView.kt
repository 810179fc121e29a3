/*
 * An AppCompatImageView that passes itself once to applyOvalBackground at construction and
 * otherwise behaves as its base class.
 */
package com.weltatix.jike.library.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.shape.applyOvalBackground

/**
 * 圆圈Image view
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    init {
        applyOvalBackground(this)
    }
}
