/*
 * A value that is set and observed as T but read back as O.
 */
package app.createpost

import io.reactivex.Observable

interface ObservableValue<T, O> {
    fun observe(): Observable<T>

    fun get(): O

    fun set(t: T)
}
