package app.observable

import io.reactivex.Observable
import io.reactivex.Observer

// Sends the current value to each new observer right after subscribing; toObservable() leaves it out.
abstract class SingleValueObservable<T : Any> : Observable<T>() {
    abstract protected fun subscribeSource(observer: Observer<in T>)

    /**
     * The source is attached before value is read, so a change made in between is still reflected
     * in value.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        subscribeSource(observer)
        observer.onNext(value)
    }

    abstract protected val value: T

    /**
     * The returned observable never sends the current value, only what subscribeSource delivers.
     */
    fun toObservable(): Observable<T> = InnerObservable()

    private inner class InnerObservable : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            subscribeSource(observer)
        }
    }
}
