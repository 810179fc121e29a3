/*
 * Gives Context extensions that convert dp to pixels and read dimension resources, all through
 * Units. Each Int overload turns its value into a Float first, so both overloads round the same
 * way.
 */
package io.belvinor.android.sdk.ktx.content

import android.content.Context
import io.belvinor.android.sdk.ktx.Units

fun Context.dp(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dp(value: Float): Int = Units.dp(this, value)
fun Context.dip(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dip(value: Float): Int = Units.dp(this, value)
/**
 * Keeps the fraction: at density 2.75, 3 dp gives 8.25, where dip gives 8.
 */
fun Context.dipFloat(value: Int): Float = Units.dpF(this, value.toFloat())
fun Context.dipFloat(value: Float): Float = Units.dpF(this, value)
fun Context.dip2px(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dip2px(value: Float): Int = Units.dp(this, value)
fun Context.dp2px(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dp2px(value: Float): Int = Units.dp(this, value)
fun Context.dp2pxInt(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dp2pxInt(value: Float): Int = Units.dp(this, value)
fun Context.dpToPx(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dpToPx(value: Float): Int = Units.dp(this, value)
/**
 * Returns the pixel size of a dimension resource as getDimensionPixelSize gives it, not a dp
 * value.
 */
fun Context.dimen(id: Int): Int = Units.dimenPx(this, id)
fun Context.dimenPx(id: Int): Int = Units.dimenPx(this, id)
