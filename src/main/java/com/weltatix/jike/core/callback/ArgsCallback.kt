package com.weltatix.jike.core.callback

/**
 * A callback that receives one value (for night-mode views: whether night mode is on).
 */
fun interface ArgsCallback<T> {
    fun call(value: T)
}
