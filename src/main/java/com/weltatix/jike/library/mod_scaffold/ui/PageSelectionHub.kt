/*
 * Process-wide single Int listener slot: setListener replaces it, and dispatch forwards offsets to
 * it or drops them when unset.
 */
package com.weltatix.jike.library.mod_scaffold.ui

object PageSelectionHub {
    private var listener: ((Int) -> Unit)? = null

    @JvmStatic
    fun dispatch(offset: Int) {
        listener?.invoke(offset)
    }

    fun setListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }
}
