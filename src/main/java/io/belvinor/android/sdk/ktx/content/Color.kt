/*
 * Gives Context extensions for colors and drawables under several names, each resolved through
 * Units, plus a bundleOf that passes its pairs on to the androidx helper.
 */
package io.belvinor.android.sdk.ktx.content

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import io.belvinor.android.sdk.ktx.Units

fun Context.color(id: Int): Int = Units.color(this, id)
fun Context.aCompatColor(id: Int): Int = Units.color(this, id)
fun Context.colorOf(id: Int): Int = Units.color(this, id)
fun Context.contextColor(id: Int): Int = Units.color(this, id)
fun Context.getColorCompat(id: Int): Int = Units.color(this, id)
fun Context.drawable(id: Int): Drawable = Units.drawable(this, id)
/**
 * Returns null for an id with no drawable, where drawable throws.
 */
fun Context.getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(this, id)
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
