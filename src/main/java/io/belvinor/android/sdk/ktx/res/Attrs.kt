package io.belvinor.android.sdk.ktx.res

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import io.belvinor.android.sdk.ktx.Units

inline fun View.useAttrs(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.(TypedArray) -> Unit) =
    Units.useAttrs(context, attrs, styleable, 0, block)

/** Reads the attributes of the style that the theme attribute [defStyleAttr] names. */
inline fun Context.useAttrs(defStyleAttr: Int, styleable: IntArray, block: TypedArray.(TypedArray) -> Unit) =
    Units.useAttrs(this, null, styleable, defStyleAttr, block)
