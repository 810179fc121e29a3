package core

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs [block] on the io scheduler when subscribed and delivers its result on the main thread.
 * Database work goes through here, because Room refuses queries on the main thread.
 */
fun <T : Any> io(block: () -> T): Observable<T> =
    Observable.fromCallable(block)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
