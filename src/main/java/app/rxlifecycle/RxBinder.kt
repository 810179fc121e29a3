/*
 * Kotlin extensions that turn Rx streams into AutoDispose subscribe proxies. A stream is bound
 * either to a LifecycleOwner through RxUtils.bindUntilDestroy or to the activity behind a Context
 * through RxUtils.bindToActivity. The file also has helpers for schedulers, nullable mapping,
 * themed picture URLs and unwrapping PageData responses. The RxBinder object exposes several of
 * these, plus a loading-dialog wrapper, as @JvmStatic methods so Java code can call them.
 */
package app.rxlifecycle

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.paging.PageData
import app.util.ContextUtils
import app.util.RxUtils
import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.util.LoadingDialogHelper

fun Completable.bindCompletable(owner: LifecycleOwner): CompletableSubscribeProxy {
    // bindUntilDestroy needs a type argument here because Completable has no element type, so Any
    // is used.
    return `as`(RxUtils.bindUntilDestroy<Any>(owner))
}

fun <T : Any> Maybe<T>.bindMaybe(owner: LifecycleOwner): MaybeSubscribeProxy<T> {
    return `as`(RxUtils.bindUntilDestroy(owner))
}

fun <T> Single<T>.bindSingle(owner: LifecycleOwner): SingleSubscribeProxy<T> {
    return `as`(RxUtils.bindUntilDestroy(owner))
}

fun <T> Observable<T>.bindObservableToView(view: View): ObservableSubscribeProxy<T> {
    // Binds to the view's Context, not to the view's attach state.
    return bindObservableToContext(view.context)
}

fun <T> Observable<T>.bindObservable(owner: LifecycleOwner): ObservableSubscribeProxy<T> {
    return `as`(RxUtils.bindUntilDestroy(owner))
}

fun <T> Flowable<T>.bindFlowable(owner: LifecycleOwner): FlowableSubscribeProxy<T> {
    return `as`(RxUtils.bindUntilDestroy(owner))
}

fun <T> Observable<T>.bindObservableToContext(context: Context): ObservableSubscribeProxy<T> {
    return `as`(RxUtils.bindToActivity(context))
}

fun <T> Flowable<T>.bindFlowableToContext(context: Context): FlowableSubscribeProxy<T> {
    return `as`(RxUtils.bindToActivity(context))
}

fun Picture.themedPicUrl(context: Context): String {
    val theme = ContextUtils.getThemeName(context)
    // Looks up the theme name in themes; if themes is null or has no entry for that name, the
    // picture's own picUrl is used.
    return (this.themes?.get(theme) ?: this).picUrl
}

/**
 * Null results are skipped rather than emitted: mapping 1, 2 and 3 with a mapper that returns null
 * for 2 yields only the other two values.
 */
fun <T : Any, R : Any> Observable<T>.flatMapNullable(mapper: (T) -> R?): Observable<R> = flatMap {
    val value = mapper(it)
    if (value == null) {
        Observable.empty<R>()
    } else {
        Observable.just(value)
    }
}

/**
 * Subscribes upstream on the io scheduler and delivers on the main thread.
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<out PageData<T>>.unwrapData(): Observable<T> {
    // The cast drops the out projection so that the PageData-to-T transformer fits; the stream is
    // only read from.
    return (this as Observable<PageData<T>>).compose(unwrapDataHelper())
}

fun <T> unwrapDataHelper(): ObservableTransformer<PageData<T>, T> {
    // Under RxJava 2, a null returned by data() becomes a NullPointerException error from map.
    return ObservableTransformer { upstream -> upstream.map { it.data() } }
}

/**
 * The same helpers for callers that name them through RxBinder.
 */
object RxBinder {

    @JvmStatic
    fun <T> bind(source: Observable<T>, owner: LifecycleOwner): ObservableSubscribeProxy<T> = source.bindObservable(owner)

    @JvmStatic
    fun <T> bindLifecycle(source: Observable<T>, owner: LifecycleOwner): ObservableSubscribeProxy<T> = source.bindObservable(owner)

    @JvmStatic
    fun <T> applySchedulers(source: Observable<T>): Observable<T> = source.applySchedulers()

    /**
     * Shows the loading dialog on [context] from subscription until [source] ends, fails or is disposed.
     */
    @JvmStatic
    fun <T> withLoading(source: Observable<T>, context: Context, cancelable: Boolean): Observable<T> =
        source.doOnSubscribe { LoadingDialogHelper.showLoading(context, cancelable = cancelable) }
            .doFinally { LoadingDialogHelper.dismissLoading(context) }

    @JvmStatic
    fun <T> Observable<out PageData<T>>.unwrapData(): Observable<T> = unwrapDataOf(this)

    @JvmStatic
    fun <T> unwrapDataTransformer(): ObservableTransformer<PageData<T>, T> = unwrapDataHelper()

    /**
     * Like unwrapData, but a response without data becomes a NullPointerException error.
     */
    @JvmStatic
    fun <T> unwrapDataOrError(source: Observable<out PageData<T>>): Observable<T> =
        (source as Observable<PageData<T>>).map { it.data() ?: throw NullPointerException("response without data") }
}

/**
 * Declared outside RxBinder so that source.unwrapData() here sees only the top-level extension.
 */
private fun <T> unwrapDataOf(source: Observable<out PageData<T>>): Observable<T> = source.unwrapData()
