package io.belvinor.android.sdk.ktx.view

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun TextView.drawableOf(id: Int): Drawable? = if (id == 0) null else ContextCompat.getDrawable(context, id)

private fun Drawable.sized(size: Int): Drawable = apply {
    if (size > 0) setBounds(0, 0, size, size) else setBounds(0, 0, intrinsicWidth, intrinsicHeight)
}

/** Puts [drawable] at the start of the text, [size] pixels square, [padding] pixels from the text. */
fun TextView.setCompoundDrawable(drawable: Drawable?, size: Int, padding: Int) {
    setCompoundDrawablesRelative(drawable?.sized(size), null, null, null)
    compoundDrawablePadding = padding
}

fun TextView.setStartDrawable(drawable: Drawable?, size: Int, padding: Int) = setCompoundDrawable(drawable, size, padding)

/** The drawable resource [id] at the start of the text; see [setCompoundDrawable]. */
fun TextView.setDrawable(id: Int, size: Int) = setCompoundDrawable(drawableOf(id), size, compoundDrawablePadding)

fun TextView.setDrawable(id: Int, drawable: Drawable?, padding: Int) =
    setCompoundDrawable(drawable ?: drawableOf(id), 0, padding)

fun TextView.setDrawableLeft(id: Int, size: Int, padding: Int) = setCompoundDrawable(drawableOf(id), size, padding)

/** Drawable resources on the left, top and right (0 for none), at their own size. */
fun TextView.setDrawables(left: Int, top: Int, right: Int) =
    setCompoundDrawablesWithIntrinsicBounds(drawableOf(left), drawableOf(top), drawableOf(right), null)
