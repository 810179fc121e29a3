/*
 * Attaches an observable boolean to any View through a view tag, so the state and its listeners
 * travel with the view.
 */
package com.weltatix.jike.bu.search.ui

import android.view.View
import com.weltatix.jike.R

fun View.getState(): Boolean {
    return getHolder().value
}

fun View.setState(state: Boolean) {
    getHolder().value = state
}

private fun View.getHolder(): ObservableBoolean {
    // The holder is created and stored on first use, so all four functions share one instance. A
    // tag of another type under this id is overwritten.
    return getTag(R.id.tag_view_state_holder) as? ObservableBoolean
        ?: ObservableBoolean().also { setTag(R.id.tag_view_state_holder, it) }
}

fun View.addListener(listener: (Boolean) -> Unit) {
    getHolder().addListener(listener)
}

fun View.removeListener(listener: (Boolean) -> Unit) {
    getHolder().removeListener(listener)
}
