/*
 * Gives three Context extension names for a resource color, each resolved through Units.
 */
package io.belvinor.android.sdk.ktx.context

import android.content.Context
import io.belvinor.android.sdk.ktx.Units

fun Context.color(id: Int): Int = Units.color(this, id)
fun Context.contextColor(id: Int): Int = Units.color(this, id)
fun Context.getColorCompat(id: Int): Int = Units.color(this, id)
