package com.weltatix.jike.core.util;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

/** Rx helpers of the older views: a view's clicks as a stream (RxBinding's). */
public class RxUtil {

    public static Observable<Object> clicks(View view) {
        return RxView.clicks(view);
    }
}
