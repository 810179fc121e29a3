package com.weltatix.jike.library.mod_scaffold.recyclerview

/**
 * Load states of a paged list.
 */
class ListStatus {
    enum class State {
        LOADING,
        SUCCESS,
        EMPTY,
        ERROR,
    }
}
