package io.belvinor.android.network.debug

import gy.w_2

fun w_2<String>.appendNewline(): w_2<String> {
    return concatLazy { "\n" }
}

fun w_2<String>.concat(self: w_2<String>): w_2<String> {
    return this.v(self)
}

/**
 * The lambda is not called here; it is handed to w_2.h0.
 */
fun w_2<String>.concatLazy(other: () -> String): w_2<String> {
    return concat(w_2.h0(other))
}
