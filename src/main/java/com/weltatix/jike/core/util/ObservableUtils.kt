package com.weltatix.jike.core.util

import com.weltatix.jike.core.function.Task
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ObservableUtils {

    /** The task's result, computed on an I/O thread and handed on on the main thread. */
    @JvmStatic
    fun <T : Any> fromTask(task: Task<T>): Observable<T> =
            Observable.fromCallable { task.call() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
