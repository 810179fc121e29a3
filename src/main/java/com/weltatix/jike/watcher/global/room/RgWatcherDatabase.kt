/*
 * Declares the Room database for watcher data: Room implements the four abstract DAO getters, and
 * three wrapper properties are built on top of them. One database file, watcher.db, is opened
 * lazily from the application context the first time instance is read.
 */
package com.weltatix.jike.watcher.global.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.util.AppContext
import com.weltatix.jike.watcher.global.room.dao.EventDao
import com.weltatix.jike.watcher.global.room.dao.HttpCaptureDao
import com.weltatix.jike.watcher.global.room.dao.HttpStatusDao
import com.weltatix.jike.watcher.global.room.dao.LogDao
import com.weltatix.jike.watcher.global.room.wrapper.EventWrapper
import com.weltatix.jike.watcher.global.room.wrapper.LogWrapper
import com.weltatix.jike.watcher.global.room.wrapper.StatWrapper

abstract class RgWatcherDatabase : RoomDatabase() {

    abstract fun getPrimaryDao(): EventDao

    abstract fun getSecondaryDao(): HttpCaptureDao

    abstract fun getConfigDao(): HttpStatusDao

    abstract fun getCacheDao(): LogDao

    /**
     * Each read of these three properties calls create again, passing the DAO from the getter
     * named on that line.
     */
    val statDao: StatWrapper get() = StatWrapper.create(getPrimaryDao())

    val logDao: LogWrapper get() = LogWrapper.create(getSecondaryDao())

    val eventDao: EventWrapper get() = EventWrapper.create(getCacheDao())


    companion object {

        val instance: RgWatcherDatabase by lazy {
            buildDatabase(AppContext.getApp())
        }

        private fun buildDatabase(context: Context): RgWatcherDatabase {
            // With destructive fallback, a schema version change that has no migration drops and
            // rebuilds the tables, so stored watcher data is lost instead of the open failing.
            return Room.databaseBuilder(context, RgWatcherDatabase::class.java, "watcher.db")
                    .fallbackToDestructiveMigration()
                    .build()
        }

    }
}
