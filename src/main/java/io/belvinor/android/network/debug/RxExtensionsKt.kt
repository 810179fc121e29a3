package io.belvinor.android.network.debug

import io.reactivex.Observable

fun Observable<String>.appendNewline(): Observable<String> {
    return concatLazy { "\n" }
}

fun Observable<String>.concat(self: Observable<String>): Observable<String> {
    return this.concatWith(self)
}

/**
 * The lambda is not called here; it is handed to Observable.fromCallable.
 */
fun Observable<String>.concatLazy(other: () -> String): Observable<String> {
    return concat(Observable.fromCallable(other))
}
