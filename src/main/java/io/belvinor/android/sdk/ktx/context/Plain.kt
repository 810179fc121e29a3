/*
 * Gives plain dp-to-pixel and color functions that take the Context as an argument. Units rounds
 * each dp result to the nearest pixel.
 */
package io.belvinor.android.sdk.ktx.context

import android.content.Context
import io.belvinor.android.sdk.ktx.Units

fun dp(context: Context, value: Int): Int = Units.dp(context, value.toFloat())
fun dp(context: Context, value: Float): Int = Units.dp(context, value)
fun dp2px(context: Context, value: Int): Int = Units.dp(context, value.toFloat())
fun dpToPx(context: Context, value: Int): Int = Units.dp(context, value.toFloat())
fun dip(context: Context, value: Float): Int = Units.dp(context, value)
fun color(context: Context, id: Int): Int = Units.color(context, id)
