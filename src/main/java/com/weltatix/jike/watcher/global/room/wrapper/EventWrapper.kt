package com.weltatix.jike.watcher.global.room.wrapper

import com.weltatix.jike.watcher.global.room.dao.LogDao
import com.weltatix.jike.watcher.global.room.domain.LogEntity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reads the log lines off the main thread and hands them back on it.
 */
class EventWrapper private constructor(private val dao: LogDao) {

    fun getLogs(keyword: String): Single<List<LogEntity>> =
        Single.fromCallable { dao.search(keyword) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    companion object {
        @JvmStatic
        fun create(dao: LogDao) = EventWrapper(dao)
    }
}
