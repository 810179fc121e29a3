package com.weltatix.jike.core.callback

/** An action with no argument. */
fun interface ActionCallback {
    fun call()
}
