package com.weltatix.jike.ktx.common

/** Replaces the list's items with [items]. */
fun <T> MutableList<T>.setAll(items: Collection<T>) {
    clear()
    addAll(items)
}
