/*
 * Immutable snapshot pairing a view's paddings and margins, both ZERO by default. The View
 * constructor reads them once, so later layout changes are not reflected. Two states are equal
 * only when both paddings and margins match.
 */
package app.view.spacing

import android.view.View

class ViewState(
    val paddings: ViewDimensions = ViewDimensions.ZERO,
    val margins: ViewDimensions = ViewDimensions.ZERO
) {

    /**
     * Margins come out ZERO for a view whose layout params carry no margins.
     */
    constructor(view: View) : this(view.paddings, view.margins)

    override fun toString(): String {
        return "ViewState(paddings=$paddings, margins=$margins)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewState) return false
        if (paddings != other.paddings) return false
        if (margins != other.margins) return false
        return true
    }

    override fun hashCode(): Int {
        var result = paddings.hashCode()
        result = 31 * result + margins.hashCode()
        return result
    }
}
