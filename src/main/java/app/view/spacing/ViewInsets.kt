/*
 * Extension properties that snapshot a View's margins and paddings as ViewDimensions. Each read
 * builds a new value from the view's current state.
 */
package app.view.spacing

import android.view.View
import android.view.ViewGroup

val View.margins get() = readMargins()
val View.paddings get() = readPaddings()

private fun View.readMargins(): ViewDimensions {
    val currentLayoutParams = layoutParams
    // Layout params that are not MarginLayoutParams, including null params, report ZERO margins.
    return if (currentLayoutParams is ViewGroup.MarginLayoutParams) {
        ViewDimensions(currentLayoutParams.leftMargin, currentLayoutParams.topMargin, currentLayoutParams.rightMargin, currentLayoutParams.bottomMargin)
    } else {
        ViewDimensions.ZERO
    }
}

private fun View.readPaddings(): ViewDimensions {
    // Reads the left and right paddings, not the start and end ones.
    return ViewDimensions(paddingLeft, paddingTop, paddingRight, paddingBottom)
}
