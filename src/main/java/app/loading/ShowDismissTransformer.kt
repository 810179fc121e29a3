/*
 * Adds a show/dismiss side effect pair to every RxJava stream type: onShow runs when a subscriber
 * subscribes, and onDismiss runs once when the stream completes, fails or is disposed.
 */
package app.loading

import functional.StreamTransformer
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import org.reactivestreams.Publisher

/**
 * 两个回调方法实现的loading变换器
 */
open class ShowDismissTransformer<T>(
    private val onShow: () -> Unit,
    private val onDismiss: () -> Unit,
) : StreamTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // Each subscription shows again, so two subscribers trigger two show/dismiss pairs;
        // doFinally covers disposal as well as terminal events.
        return upstream.doOnSubscribe {
            // loading开始
            onShow()
        }.doFinally {
            // loading结束
            onDismiss()
        }
    }

    override fun apply(upstream: Maybe<T>): MaybeSource<T> {
        return upstream.doOnSubscribe {
            // loading开始
            onShow()
        }.doFinally {
            // loading结束
            onDismiss()
        }
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        // onShow runs on the subscribing thread, and onDismiss on whichever thread ends or
        // disposes the stream.
        return upstream.doOnSubscribe {
            // loading开始
            onShow()
        }.doFinally {
            // loading结束
            onDismiss()
        }
    }

    /**
     * Completable carries no items, so T plays no part here.
     */
    override fun apply(upstream: Completable): CompletableSource {
        return upstream.doOnSubscribe {
            // loading开始
            onShow()
        }.doFinally {
            // loading结束
            onDismiss()
        }
    }

    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream.doOnSubscribe {
            // loading开始
            onShow()
        }.doFinally {
            // loading结束
            onDismiss()
        }
    }
}
