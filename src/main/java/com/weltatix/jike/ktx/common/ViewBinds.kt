package com.weltatix.jike.ktx.common

import android.view.View

// Written for this project from its callers (the business view holders): a view's state set from a condition.

/** Selects the view when the condition holds, else clears it. */
inline fun <V : View> V.bindSelected(selected: () -> Boolean): V {
    isSelected = selected()
    return this
}

/** Shows the view when the condition holds and returns it; else hides it and returns null. */
inline fun <V : View> V.bindVisible(visible: () -> Boolean): V? {
    val shown = visible()
    visibility = if (shown) View.VISIBLE else View.GONE
    return if (shown) this else null
}
