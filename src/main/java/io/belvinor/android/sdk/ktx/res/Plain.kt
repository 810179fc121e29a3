/*
 * Gives plain functions, taking the Context as an argument, for dp conversion, dimension pixel
 * sizes and colors, each passed on to Units.
 */
package io.belvinor.android.sdk.ktx.res

import android.content.Context
import android.view.View
import io.belvinor.android.sdk.ktx.Units

fun dp(context: Context, value: Int): Int = Units.dp(context, value.toFloat())
fun dp(context: Context, value: Float): Int = Units.dp(context, value)
fun dimenPx(context: Context, id: Int): Int = Units.dimenPx(context, id)
fun color(context: Context, id: Int): Int = Units.color(context, id)
fun colorOf(context: Context, id: Int): Int = Units.color(context, id)
