package io.belvinor.android.sdk.ktx.collection

/** Replaces the content of this list with [items]; null leaves the list empty. */
fun <T> MutableList<T>.replaceAll(items: Iterable<T>?) {
    clear()
    if (items != null) addAll(items)
}

fun <T> MutableList<T>.replaceWith(items: Iterable<T>?) = replaceAll(items)

fun <T> MutableList<T>.resetTo(items: Iterable<T>?) = replaceAll(items)
