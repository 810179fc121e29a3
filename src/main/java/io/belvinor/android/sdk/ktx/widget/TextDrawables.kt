package io.belvinor.android.sdk.ktx.widget

import android.graphics.drawable.Drawable
import android.widget.TextView
import io.belvinor.android.sdk.ktx.view.setCompoundDrawable

/** [drawable] at the start of the text, [size] pixels square, [padding] from the text; null clears it. */
fun TextView.setDrawables(drawable: Drawable?, size: Int = 0, padding: Int = 0) = setCompoundDrawable(drawable, size, padding)

fun TextView.setDrawableLeft(drawable: Drawable?, size: Int, padding: Int) = setCompoundDrawable(drawable, size, padding)
