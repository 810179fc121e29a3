/*
 * Wraps the capture search in a Single. Nothing runs until a subscriber comes; the query then runs
 * on an I/O thread, and the list or any thrown error is delivered on the main thread.
 */
package com.weltatix.jike.watcher.global.room.wrapper

import com.weltatix.jike.watcher.global.room.dao.HttpCaptureDao
import com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reads the HTTP captures off the main thread and hands them back on it.
 */
class LogWrapper private constructor(private val dao: HttpCaptureDao) {

    /**
     * The keyword reaches the DAO unchanged, and each new subscription repeats the query.
     */
    fun getHttpCapture(keyword: String): Single<List<HttpCapture>> =
        Single.fromCallable { dao.search(keyword) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    companion object {
        @JvmStatic
        fun create(dao: HttpCaptureDao) = LogWrapper(dao)
    }
}
