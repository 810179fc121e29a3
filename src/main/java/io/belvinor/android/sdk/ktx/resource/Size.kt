/*
 * Gives Context and View extensions that convert dp to rounded pixels or read dimension pixel
 * sizes. It also gives ratioOf, which divides thousandths by 1000, so 750 gives 0.75.
 */
package io.belvinor.android.sdk.ktx.resource

import android.content.Context
import android.view.View
import io.belvinor.android.sdk.ktx.Units

fun Context.dp(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dp(value: Float): Int = Units.dp(this, value)
fun View.dp(value: Int): Int = Units.dp(context, value.toFloat())
fun Context.dpToPx(value: Int): Int = Units.dp(this, value.toFloat())
fun Context.dpToPx(value: Float): Int = Units.dp(this, value)
fun Context.dimenOf(id: Int): Int = Units.dimenPx(this, id)

/** A ratio given in thousandths: 1000 is 1.0. */
fun Context.ratioOf(permille: Int): Float = permille / 1000f
