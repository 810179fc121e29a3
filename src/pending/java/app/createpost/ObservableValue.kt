package app.createpost

import gy.w_2

/**
 * The read type O may differ from the written and observed type T.
 */
interface ObservableValue<T, O> {
    fun observe(): w_2<T>

    fun get(): O

    fun set(t: T)
}
