/*
 * Room database exposing two DAO accessors through a process-wide singleton; init must run before
 * instance is read, because reading a lateinit property earlier throws.
 */
package com.weltatix.jike.library.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.message.local.ConversationDataSource
import app.message.local.MessageRecordDao

abstract class DB : RoomDatabase() {
    abstract fun getStore(): MessageRecordDao
    abstract fun getLock(): ConversationDataSource

    companion object {
        lateinit var instance: DB

        fun init(context: Context) {
            // On a schema version change with no migration, tables are dropped and recreated.
            instance = Room.databaseBuilder(context, DB::class.java, "jike_db")
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun clearLetter() {
        getLock().clearAll()
        getLock().clearConversations()
    }
}
