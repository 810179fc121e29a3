package com.weltatix.jike.core.callback

/**
 * A callback that receives one result (for the older share panel: whether it was cancelled).
 */
fun interface BoolCallback<T> {
    fun onResult(result: T)
}
