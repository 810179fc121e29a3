/*
 * Lets XML fix the size of a text view's compound drawables. Every drawable passed through
 * setCompoundDrawables or setCompoundDrawablesRelative gets its bounds from drawable_width and
 * drawable_height, and each falls back to the drawable's minimum size when unset. After the
 * attributes are read, init sets the current drawables again so they take those sizes.
 */
package com.weltatix.jike.library.widget.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import com.weltatix.jike.library.widget.R
import io.belvinor.android.sdk.ktx.res.useAttrs

class CompoundDrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {
    private var drawableWidth: Int? = null
    private var drawableHeight: Int? = null

    /**
     * Changes the bounds of the given drawable itself and returns it. With only drawable_width set
     * to 24 px, the bounds become 24 by the drawable's minimum height.
     */
    private fun sizeDrawable(d: Drawable?): Drawable? {
        return d?.apply {
            val width = drawableWidth ?: d.minimumWidth
            val height = drawableHeight ?: d.minimumHeight
            setBounds(0, 0, width, height)
        }
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawables(sizeDrawable(left), sizeDrawable(top), sizeDrawable(right), sizeDrawable(bottom))
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawablesRelative(sizeDrawable(start), sizeDrawable(top), sizeDrawable(end), sizeDrawable(bottom))
    }

    init {
        useAttrs(attrs, R.styleable.CompoundDrawableTextView) {
            if (hasValue(R.styleable.CompoundDrawableTextView_drawable_width)) {
                drawableWidth = getDimensionPixelSizeOrThrow(R.styleable.CompoundDrawableTextView_drawable_width)
            }
            if (hasValue(R.styleable.CompoundDrawableTextView_drawable_height)) {
                drawableHeight = getDimensionPixelSizeOrThrow(R.styleable.CompoundDrawableTextView_drawable_height)
            }

        }
        // The relative form is kept when a start or end drawable exists, so it stays direction
        // aware; otherwise left and right are reused. Top and bottom come from the relative array
        // in both cases.
        val (cs, ct, ce, cb) = compoundDrawablesRelative
        val (l, _, r, _) = compoundDrawables
        if (cs == null && ce == null) {
            setCompoundDrawables(l, ct, r, cb)
        } else {
            setCompoundDrawablesRelative(cs, ct, ce, cb)
        }
    }
}
