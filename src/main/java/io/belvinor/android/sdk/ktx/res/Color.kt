/*
 * Gives three Context extension names for a resource color, resolved through Units.
 */
package io.belvinor.android.sdk.ktx.res

import android.content.Context
import io.belvinor.android.sdk.ktx.Units

fun Context.color(id: Int): Int = Units.color(this, id)
fun Context.colorOf(id: Int): Int = Units.color(this, id)
fun Context.contextColor(id: Int): Int = Units.color(this, id)
