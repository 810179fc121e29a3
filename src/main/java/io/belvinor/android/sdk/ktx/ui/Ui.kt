/*
 * Gives Context dp extensions and a View attribute reader through Units. The Int overload rounds
 * to whole pixels, while the Float overload returns the unrounded value.
 */
package io.belvinor.android.sdk.ktx.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import io.belvinor.android.sdk.ktx.Units

fun Context.dp(value: Int): Int = Units.dp(this, value.toFloat())

/** A fractional size stays in floating point (elevation, radii). */
fun Context.dp(value: Float): Float = Units.dpF(this, value)

inline fun View.useAttrs(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.(TypedArray) -> Unit) =
    Units.useAttrs(context, attrs, styleable, 0, block)
