package com.weltatix.jike.lib.util;

import android.app.Activity;
import android.content.Context;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Written for this project from its caller (ui/activity/MyTopicActivity): an answer handed to the
 * screen of the context on the main thread, dropped once that screen is finishing.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    public static <T> Observable.Transformer<T, T> applyWithContext(Context context) {
        return source -> source.observeOn(AndroidSchedulers.mainThread())
                .filter(item -> !(context instanceof Activity) || !((Activity) context).isFinishing());
    }
}
