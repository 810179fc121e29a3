package com.weltatix.jike.core.function

/** A piece of work that gives its result when called; ObservableUtils runs it off the main thread. */
interface Task<T> {
    fun call(): T
}
