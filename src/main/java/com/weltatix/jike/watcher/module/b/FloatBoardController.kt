package com.weltatix.jike.watcher.module.b

import android.view.View

/** Holds the overlay board's view for the service that shows it, until the board closes. */
class FloatBoardController(board: View) {
    var board: View? = board
        private set

    fun destroy() {
        board = null
    }
}
