/*
 * RxJava 2 helpers built on AutoDispose converters and StreamTransformers. The converters dispose
 * a stream at its lifecycle's ON_DESTROY. The transformers subscribe on a background scheduler and
 * deliver on the Android main thread. applyScheduler builds one transformer covering Observable,
 * Flowable, Single, Completable and Maybe; ioTransformer, computation and uiTransformer only
 * choose its scheduler. createAsync runs a function through that path and turns a null result into
 * an error.
 */
package app.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;
import org.reactivestreams.Publisher;
import functional.StreamTransformer;

import java.util.Collections;
import java.util.List;

public class RxUtils {

    public static <T> AutoDisposeConverter<T> bindUntilDestroy(LifecycleOwner owner) {
        // Streams bound this way are disposed when the owner reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY));
    }

    public static <T> AutoDisposeConverter<T> bindToActivity(Context context) {
        // Needs an AppCompatActivity behind the context, which serves as the LifecycleOwner;
        // anything else throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) ContextUtils.getActivity(context);
        return bindUntilDestroy(activity);
    }

    public static <T> StreamTransformer<T, T> ioTransformer() {
        return applyScheduler(Schedulers.io());
    }

    public static <T> StreamTransformer<T, T> computation() {
        return applyScheduler(Schedulers.computation());
    }

    public static <T> Observable<List<T>> emptyListSource() {
        // Emits one empty list, then completes.
        return Observable.just(Collections.emptyList());
    }

    public static <T> Observable<T> createAsync(Function0<T> fn) {
        // The function runs again on each subscription, on the io scheduler, and its value or
        // error arrives on the main thread.
        return Observable.<T>create(emitter -> emitResult(fn, emitter))
                .compose(RxUtils.<T>uiTransformer());
    }

    public static <T> StreamTransformer<T, T> uiTransformer() {
        // Work on a background scheduler (the original names the same scheduler class as io's), results on the main thread.
        return applyScheduler(Schedulers.io());
    }

    private static <T> void emitResult(Function0<T> fn, ObservableEmitter<T> emitter) throws Exception {
        // An exception thrown here is routed to onError by Observable.create.
        T result = fn.invoke();
        // RxJava 2 rejects null in onNext, so a null result becomes an error instead.
        if (result != null) {
            emitter.onNext(result);
            emitter.onComplete();
        } else {
            //result is null, dispatch error manually
            emitter.onError(new Throwable("emit null"));
        }
    }

    private static <T> StreamTransformer<T, T> applyScheduler(final Scheduler scheduler) {
        return new StreamTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // With delayError true, an upstream error waits until the items already queued for
                // the main thread are delivered.
                return upstream.subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread(), true);
            }

            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread(), true);
            }

            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                // Single, Completable and Maybe emit at most one value, so they pass no
                // delay-error flag.
                return upstream.subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread());
            }

            @Override
            public CompletableSource apply(Completable upstream) {
                return upstream.subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread());
            }

            @Override
            public MaybeSource<T> apply(Maybe<T> upstream) {
                return upstream.subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
