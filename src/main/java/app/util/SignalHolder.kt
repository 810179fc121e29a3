/*
 * Lets many Rx streams be cut off by one shared signal. Each transformer wraps the holder's
 * PublishSubject, and trigger emits on it, so every stream composed with such a transformer stops.
 * The subject keeps no history, so a stream composed after a trigger is not cut by that earlier
 * trigger.
 */
package app.util

import functional.StreamTransformer
import org.reactivestreams.Publisher
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.subjects.PublishSubject

class SignalHolder{
    private val subject = PublishSubject.create<Any>()

    fun <T : Any> takeUntilTransformer(): UntilSignalTransformer<T> {
        return UntilSignalTransformer(subject)
    }

    fun trigger() {
        subject.onNext(Unit)
    }


    class UntilSignalTransformer<T : Any>(private val signal: Observable<Any>) : StreamTransformer<T, T> {

        override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.takeUntil(signal)

        /**
         * Each stream type needs the signal in its own form, so it is converted, taking just its
         * first emission where one item is enough.
         */
        override fun apply(upstream: Maybe<T>): MaybeSource<T> = upstream.takeUntil(signal.firstElement())

        override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.takeUntil(signal.toFlowable(BackpressureStrategy.LATEST))

        override fun apply(upstream: Completable): CompletableSource = upstream.takeUntil(signal.take(1).ignoreElements())

        override fun apply(upstream: Single<T>): SingleSource<T> = upstream.takeUntil(signal.firstOrError())
    }
}
