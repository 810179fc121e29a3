package com.weltatix.jikelib.ui;

import rx.Subscriber;

/**
 * Subscribes to a stream whose work is done in its own doOnNext/doOnError steps: it ignores the
 * items, the end and the error (so an error handled upstream is not thrown again).
 */
public class ActionSubscriber<T> extends Subscriber<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
