/*
 * Declares a Room database whose single instance lives in the companion object and is set once by
 * `buildOldDatabase`. It exposes three DAOs and wraps two of them in manager objects fetched on
 * every access.
 */
package com.weltatix.jike.model.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import media.store.MediaContextStore
import app.searchhistory.SearchHistoryDao
import app.searchhistory.SearchHistoryManager
import app.util.RxUtils
import app.player.dao.VideoPlayPositionDao
import app.player.dao.VideoPlayPositionManager

abstract class RgAppDatabase : RoomDatabase() {
    abstract val messageDao: MediaContextStore
    abstract val pageDao: SearchHistoryDao
    abstract val draftDao: VideoPlayPositionDao

    /**
     * Calls `getOrCreate` on each read, so callers should not assume this getter stores anything
     * itself.
     */
    val pageRepository: SearchHistoryManager
        get() = SearchHistoryManager.getOrCreate(pageDao)
    val draftRepository: VideoPlayPositionManager
        get() = VideoPlayPositionManager.getOrCreate(draftDao)

    fun clearAll() {
        // Runs the clear asynchronously and discards the subscription, so callers get no
        // completion or error signal. Only the search history DAO is cleared.
        RxUtils.createAsync {
            pageDao.clear()
        }.subscribe()
    }

    companion object {
        /**
         * Reading through `getInstance` before `buildOldDatabase` has run throws
         * `UninitializedPropertyAccessException`.
         */
        @Volatile
        private lateinit var instance: RgAppDatabase

        fun getInstance(): RgAppDatabase = instance

        fun buildOldDatabase(context: Context) {
            // On a schema version change without a migration, Room drops and recreates the tables,
            // so stored rows are lost.
            instance = Room.databaseBuilder(context, RgAppDatabase::class.java, "jike_old_db")
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
