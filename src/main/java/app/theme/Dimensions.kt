package app.theme

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

fun Context.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * Rounds to nearest, e.g. 3 dp at density 1.5 gives 4.5, stored as 5.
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
 * Truncates, e.g. 15 sp at 1.5 gives 22.5, stored as 22.
 */
fun Context.sp(sp: Int): Int = (sp * resources.displayMetrics.scaledDensity).toInt()
