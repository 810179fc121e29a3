/*
 * Scoped access to styled attributes: each helper obtains a TypedArray, passes it to the block and
 * recycles it after the block returns, so the array must not be kept beyond the block.
 */
package app.theme

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StyleableRes

inline fun Context.useAttrs(styleRes: Int, @StyleableRes styleableRes: IntArray, block: (TypedArray) -> Unit) {
    obtainStyledAttributes(styleRes, styleableRes).run {
        block(this)
        recycle()
    }
}

/**
 * Reads from the AttributeSet given to a view's constructor, with no default style.
 */
inline fun View.useAttrs(attrs: AttributeSet?, @StyleableRes styleableRes: IntArray, block: (TypedArray) -> Unit) {
    context.obtainStyledAttributes(attrs, styleableRes).run {
        block(this)
        recycle()
    }
}

inline fun View.useViewAttrs(attrs: AttributeSet?, @StyleableRes styleableRes: IntArray, block: (TypedArray) -> Unit) =
    useAttrs(attrs, styleableRes, block)
