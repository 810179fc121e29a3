/*
 * Lazily builds a single process-wide Room database file named watcher.db from AppCore.context on
 * first request, then serves it to every later caller. It hands out its capture, event and network
 * DAOs, and repositories that wrap the capture and event DAOs.
 */
package com.weltatix.jike.watcher.global.room

import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

import com.weltatix.jike.core.AppCore
import com.weltatix.jike.watcher.global.room.dao.CaptureDao
import com.weltatix.jike.watcher.global.room.dao.EventDao
import com.weltatix.jike.watcher.global.room.dao.NetworkDao
import com.weltatix.jike.watcher.global.room.repository.CaptureRepository
import com.weltatix.jike.watcher.global.room.repository.EventRepository

abstract class JWatcherDatabase : RoomDatabase() {

    companion object {

        @Volatile
        private var INSTANCE: JWatcherDatabase? = null

        fun getDatabase(): JWatcherDatabase {
            // Double-checked locking: once built, the volatile read skips the lock. The second
            // null check inside synchronized stops two threads that both passed the first check
            // from building two databases.
            return INSTANCE ?: synchronized(this) {
                val value = INSTANCE ?: let {
                    val context = AppCore.context
                    buildDatabase(context).apply { INSTANCE = this }
                }

                return value
            }
        }

        private fun buildDatabase(context: Context): JWatcherDatabase =
            Room.databaseBuilder(context, JWatcherDatabase::class.java, "watcher.db")
                .a()
                .build()
    }

    abstract fun getCaptureDao(): CaptureDao

    fun getCaptureRepository() = CaptureRepository.create(getCaptureDao())

    abstract fun getEventDao(): EventDao

    fun getEventRepository() = EventRepository.create(getEventDao())

    abstract fun getNetworkDao(): NetworkDao

}
