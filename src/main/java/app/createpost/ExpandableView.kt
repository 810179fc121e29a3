/*
 * A view that can be expanded or collapsed and marked active.
 */
package app.createpost

import android.view.View

interface ExpandableView {
    val view: View

    val isExpanded: Boolean

    fun setExpanded(expanded: Boolean)
    fun setActive(active: Boolean)
}
