/*
 * Builds two-state color lists: one color while the view is disabled, and another for every other
 * state. getColorSelector resolves both resource ids to colors first.
 */
package app.util

import android.content.Context
import android.content.res.ColorStateList
import app.theme.getColor

private val colorSelector = ::createColorSelector

/**
 * Android matches state specs in order and takes the first hit. So normalId is used only when the
 * view is not enabled. The empty spec after it matches every other state, including pressed, and
 * selects pressedId.
 */
fun createColorSelector(pressedId: Int, normalId: Int): ColorStateList {
    return ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(normalId, pressedId)
    )
}

fun Context.getColorSelector(pressedId: Int, disableId: Int): ColorStateList {
    // The color of disableId fills the disabled slot, and the color of pressedId is used for all
    // other states.
    return colorSelector(getColor(this, pressedId), getColor(this, disableId))
}
