/*
 * Gives Context and View extensions that convert dp to pixels and read dimension resources through
 * Units. The View forms use the view's own context.
 */
package io.belvinor.android.sdk.ktx.res

import android.content.Context
import android.view.View
import io.belvinor.android.sdk.ktx.Units

fun Context.dp(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dp(value: Float): Int = Units.dp(this, value)
fun View.dp(value: Int): Int = Units.dp(context, value.toFloat())
fun View.dp(value: Float): Int = Units.dp(context, value)
fun Context.dpToPx(value: Int): Int = Units.dp(this, value.toFloat())
/**
 * Returns a Float with the fraction kept, unlike the Int overload, which rounds.
 */
fun Context.dpToPx(value: Float): Float = Units.dpF(this, value)
fun Context.dpToPxF(value: Float): Float = Units.dpF(this, value)
fun Context.dpToPxInt(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dimen(id: Int): Int = Units.dimenPx(this, id)
fun Context.dimenPx(id: Int): Int = Units.dimenPx(this, id)
