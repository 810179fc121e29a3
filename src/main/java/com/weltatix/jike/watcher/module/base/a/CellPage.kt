package com.weltatix.jike.watcher.module.base.a

import android.view.View

/** A page of the overlay board: its view, its title, whether it is the page on show, and its end. */
interface CellPage {
    fun pageView(): View

    fun title(): String

    fun setActive(active: Boolean)

    /** Stops what the page still loads (the board is closing). */
    fun destroy()
}
