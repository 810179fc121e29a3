package com.weltatix.jike.core.callback

/** An action on one value. */
fun interface BundleCallback<T> {
    fun call(value: T)
}
