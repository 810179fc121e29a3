/*
 * Converts density-independent and scaled sizes to pixels using a context's display metrics, and
 * reads dimension resources as pixel sizes. The core functions are dimen, dip, dipF and sp, and
 * the remaining functions mostly forward to them, either as extensions or as top-level functions
 * taking the context.
 */
package app.theme

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

fun Context.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * Rounds to the nearest pixel: at density 2.625, 10 dip is 26.25 and returns 26.
 */
fun Context.dip(dip: Float): Int = dipF(dip).roundToInt()

fun Context.dip(dip: Int): Int = dipF(dip).roundToInt()

fun View.dip(dip: Int): Int = context.dip(dip)

/**
 * requireActivity throws if the fragment is not attached.
 */
fun Fragment.dip(dip: Int): Int = requireActivity().dip(dip)

fun Context.dipF(dip: Float): Float = dip * resources.displayMetrics.density

fun Context.dipF(dip: Int): Float = dip * resources.displayMetrics.density

/**
 * Truncates instead of rounding: 14 sp at scaled density 2.625 is 36.75 and returns 36.
 */
fun Context.sp(sp: Int): Int = (sp * resources.displayMetrics.scaledDensity).toInt()

// Older names of dip/dipF/dimen/sp, kept for the callers that still use them.

fun Context.dipToPx(dip: Int): Int = dip(dip)

fun Context.dipToPx(dip: Float): Int = dip(dip)

@JvmName("viewDipToPx")
fun View.dipToPx(dip: Int): Int = context.dip(dip)

/**
 * The JvmName keeps this top-level function from clashing with Context.dipToPx(Int), which
 * compiles to the same static signature taking a Context and an int.
 */
@JvmName("dipToPxOf")
fun dipToPx(context: Context, dip: Int): Int = context.dip(dip)

@JvmName("dipToPxOf")
fun dipToPx(context: Context, dip: Float): Int = context.dip(dip)

@JvmName("dipOf")
fun dip(context: Context, dip: Int): Int = context.dip(dip)

@JvmName("dipOf")
fun dip(context: Context, dip: Float): Int = context.dip(dip)

fun Context.dipToPixels(dip: Int): Int = dip(dip)

@JvmName("dipToPixelsOf")
fun dipToPixels(context: Context, dip: Int): Int = context.dip(dip)

fun Context.dipFloatToPx(dip: Float): Float = dipF(dip)

@JvmName("dipFloatToPxOf")
fun dipFloatToPx(context: Context, dip: Float): Float = context.dipF(dip)

fun Context.dipFloatToPixels(dip: Float): Float = dipF(dip)

@JvmName("dipFloatToPixelsOf")
fun dipFloatToPixels(context: Context, dip: Float): Float = context.dipF(dip)

fun Context.getDimen(@DimenRes id: Int): Int = dimen(id)

@JvmName("getDimenOf")
fun getDimen(context: Context, @DimenRes id: Int): Int = context.dimen(id)

fun Context.spToPx(sp: Int): Int = sp(sp)

fun Context.spToPx(sp: Float): Int = (sp * resources.displayMetrics.scaledDensity).toInt()

@JvmName("spToPxOf")
fun spToPx(context: Context, sp: Int): Int = context.sp(sp)
