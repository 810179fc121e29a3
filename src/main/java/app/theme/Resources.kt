package app.theme

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * ContextCompat resolves the color against this context's theme.
 */
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.dimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * A null drawable becomes an IllegalArgumentException naming the id.
 */
fun Context.drawable(@DrawableRes id: Int): Drawable = drawableOrNull(id) ?: throw IllegalArgumentException("invalid drawable id $id")

fun Context.drawableOrNull(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.stringArray(@ArrayRes id: Int): Array<String> = resources.getStringArray(id)
