package com.weltatix.jike.util.rx

import android.content.Context
import com.weltatix.jike.core.toast.ToastUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/** Toasts the error of the stream it is composed into (when [toast]), and passes the error on. */
class ErrorToastTransformer<T>(private val context: Context, private val toast: Boolean) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.doOnError {
        if (toast) ToastUtil.show(it.message ?: it.javaClass.simpleName)
    }
}
