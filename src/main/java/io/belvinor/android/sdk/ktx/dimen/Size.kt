/*
 * Gives Context extensions that convert dp to pixels. dp rounds to an Int, and dpFloat keeps the
 * fraction.
 */
package io.belvinor.android.sdk.ktx.dimen

import android.content.Context
import android.view.View
import io.belvinor.android.sdk.ktx.Units

fun Context.dp(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dp(value: Float): Int = Units.dp(this, value)
fun Context.dpFloat(value: Float): Float = Units.dpF(this, value)
fun Context.dpFloat(value: Int): Float = Units.dpF(this, value.toFloat())
