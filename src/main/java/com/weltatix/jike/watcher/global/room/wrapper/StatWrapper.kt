/*
 * Both public calls share one search that hands the mark flag to the DAO unchanged: getEvents
 * passes false and getMarks passes true. The query runs on an I/O thread only once a caller
 * subscribes, and its result or error arrives on the main thread.
 */
package com.weltatix.jike.watcher.global.room.wrapper

import com.weltatix.jike.watcher.global.room.dao.EventDao
import com.weltatix.jike.watcher.global.room.domain.Event
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reads the recorded events off the main thread: the plain ones and the marks apart.
 */
class StatWrapper private constructor(private val dao: EventDao) {

    fun getEvents(keyword: String): Single<List<Event>> = search(keyword, false)

    fun getMarks(keyword: String): Single<List<Event>> = search(keyword, true)

    /**
     * fromCallable defers dao.search until subscription, so each subscription runs a fresh query.
     */
    private fun search(keyword: String, mark: Boolean): Single<List<Event>> =
        Single.fromCallable { dao.search(keyword, mark) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    companion object {
        @JvmStatic
        fun create(dao: EventDao) = StatWrapper(dao)
    }
}
