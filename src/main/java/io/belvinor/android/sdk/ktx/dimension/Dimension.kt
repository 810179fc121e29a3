/*
 * Gives Context extensions that convert dp to pixels, each rounded to the nearest whole pixel
 * through Units.dp.
 */
package io.belvinor.android.sdk.ktx.dimension

import android.content.Context
import io.belvinor.android.sdk.ktx.Units

fun Context.dp(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dp(value: Float): Int = Units.dp(this, value)
fun Context.dpToPx(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dpToPx(value: Float): Int = Units.dp(this, value)
fun Context.dpToPxInt(value: Int): Int = Units.dp(this, value.toFloat())
