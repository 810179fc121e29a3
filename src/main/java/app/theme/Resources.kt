/*
 * Reads color, dimension, drawable and string-array resources from a context. color,
 * dimensionPixelSize, drawable, drawableOrNull and stringArray do the lookups, and the other
 * functions are aliases that forward to them as extensions or as top-level functions taking the
 * context.
 */
package app.theme

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * ContextCompat resolves the color against the context's theme where the platform supports themed
 * colors.
 */
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.dimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * Turns a null from drawableOrNull into an IllegalArgumentException naming the id.
 */
fun Context.drawable(@DrawableRes id: Int): Drawable = drawableOrNull(id) ?: throw IllegalArgumentException("invalid drawable id $id")

fun Context.drawableOrNull(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.stringArray(@ArrayRes id: Int): Array<String> = resources.getStringArray(id)

// Older names of color/drawable/stringArray, kept for the callers that still use them.

fun getColor(context: Context, @ColorRes id: Int): Int = context.color(id)

fun Context.getColorCompat(@ColorRes id: Int): Int = color(id)

fun Context.getColor2(@ColorRes id: Int): Int = color(id)

fun Context.resolveColor(@ColorRes id: Int): Int = color(id)

@JvmName("resolveColorOf")
fun resolveColor(context: Context, @ColorRes id: Int): Int = context.color(id)

/**
 * This resolves a color resource id exactly as color does, not a theme attribute.
 */
fun Context.themeColor(@ColorRes id: Int): Int = color(id)

fun Context.colorOf(@ColorRes id: Int): Int = color(id)

fun Context.colorRes(@ColorRes id: Int): Int = color(id)

fun Context.compatColor(@ColorRes id: Int): Int = color(id)

fun Context.getDrawableOrThrow(@DrawableRes id: Int): Drawable = drawable(id)

@JvmName("getDrawableOrThrowOf")
fun getDrawableOrThrow(context: Context, @DrawableRes id: Int): Drawable = context.drawable(id)

fun Context.getStringArray2(@ArrayRes id: Int): Array<String> = stringArray(id)

@JvmName("getStringArray2Of")
fun getStringArray2(context: Context, @ArrayRes id: Int): Array<String> = context.stringArray(id)

/**
 * The JvmName avoids a clash with the static method that Context.color compiles to, which takes
 * the same Context and int.
 */
@JvmName("colorWith")
fun color(context: Context, @ColorRes id: Int): Int = context.color(id)
