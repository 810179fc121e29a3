/*
 * Gives plain functions that take the Context as an argument and convert dp or sp to whole pixels,
 * or resolve colors, through Units.
 */
package io.belvinor.android.sdk.ktx.content

import android.content.Context
import io.belvinor.android.sdk.ktx.Units
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat

fun dp(context: Context, value: Int): Int = Units.dp(context, value.toFloat())
fun dp(context: Context, value: Float): Int = Units.dp(context, value)
fun dpToPx(context: Context, value: Int): Int = Units.dp(context, value.toFloat())
fun dpToPx(context: Context, value: Float): Int = Units.dp(context, value)
/**
 * Uses the scaled density, so the result follows the font size setting as well as the screen
 * density.
 */
fun sp(context: Context, value: Int): Int = Units.sp(context, value.toFloat())
fun color(context: Context, id: Int): Int = Units.color(context, id)
fun colorOf(context: Context, id: Int): Int = Units.color(context, id)
