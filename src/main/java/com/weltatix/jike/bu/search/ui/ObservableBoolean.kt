/*
 * Holds a boolean and calls every listener on each assignment, even an unchanged one; a newly
 * added listener is called at once with the current value.
 */
package com.weltatix.jike.bu.search.ui

internal class ObservableBoolean {
    private val listeners = ArrayList<(Boolean) -> Unit>()

    var value: Boolean = false
        set(value) {
            field = value
            listeners.forEach { it(value) }
        }

    fun addListener(listener: (Boolean) -> Unit) {
        listeners += listener
        listener(value)
    }

    fun removeListener(listener: (Boolean) -> Unit) {
        listeners -= listener
    }
}
