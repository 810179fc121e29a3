/*
 * Gives Context extensions for resource colors and drawables through Units. drawable throws
 * IllegalArgumentException when the id yields no drawable.
 */
package io.belvinor.android.sdk.ktx.resource

import android.content.Context
import android.graphics.drawable.Drawable
import io.belvinor.android.sdk.ktx.Units

fun Context.color(id: Int): Int = Units.color(this, id)
fun Context.colorOf(id: Int): Int = Units.color(this, id)
fun Context.compatColor(id: Int): Int = Units.color(this, id)
fun Context.drawable(id: Int): Drawable = Units.drawable(this, id)
