/*
 * Runs a block on a view's styled attributes for a styleable; the other two functions forward to
 * it unchanged, as inline aliases.
 */
package com.weltatix.jike.ktx.common

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

/**
 * Reads the view's styled attributes for the styleable and recycles the array afterwards.
 */
inline fun View.withStyledAttributes(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.() -> Unit) {
    val array = context.obtainStyledAttributes(attrs, styleable)
    try {
        array.block()
    } finally {
        // The finally block recycles the TypedArray even when the block throws, so the block must
        // not keep the array past its return.
        array.recycle()
    }
}

inline fun View.useStyledAttributes(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.() -> Unit) =
    withStyledAttributes(attrs, styleable, block)

inline fun View.withStyleable(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.() -> Unit) =
    withStyledAttributes(attrs, styleable, block)
