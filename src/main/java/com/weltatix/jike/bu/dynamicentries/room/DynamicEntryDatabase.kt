/*
 * Keeps a Room database of MeEntry records for each account and offers reactive load, merge-save
 * and click-tracking helpers. The database name embeds the current account id, so getInstance
 * opens a new database and closes the old one when the account changes. saveEntries merges the
 * incoming list into stored rows, then reads all rows back. Every database call here runs inside
 * an io block.
 */
package com.weltatix.jike.bu.dynamicentries.room

import app.account2.AccountHelper
import androidx.room.Room
import androidx.room.RoomDatabase
import com.weltatix.jike.library.data.server.meta.configs.MeEntry
import app.util.AppContext
import app.util.AppPaths
import core.io
import entries.MeEntryListProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.unread.UnreadStatsManager

abstract class DynamicEntryDatabase : RoomDatabase() {

    abstract fun dynamicEntryDao(): MeEntryListProvider

    companion object {
        @Volatile
        private var instance: DynamicEntryDatabase? = null

        @Volatile
        private var instanceName: String? = null

        fun getInstance(): DynamicEntryDatabase {
            val name = databaseName
            // Checks first without the lock, then checks again under it, so concurrent callers
            // build at most one database per name. A name mismatch, for example after the account
            // id changes from 1 to 2, forces a rebuild.
            return instance?.takeIf { instanceName == name } ?: synchronized(this) {
                instance?.takeIf { instanceName == name } ?: createDatabase().also {
                    instance?.close()
                    instance = it
                    instanceName = name
                }
            }
        }

        fun loadAllEntries(): Observable<List<MeEntry>> {
            return io { getInstance().dynamicEntryDao().getEntries().orEmpty() }
        }

        fun saveEntries(entries: List<MeEntry>): Observable<List<MeEntry>> {
            return io { mergeEntries(entries) }
                    .flatMap { loadEntriesAfterWrite(it) }
        }

        fun markEntryClicked(entry: MeEntry) {
            io {
                // Mutates the caller's entry before persisting, so UnreadStatsManager receives the
                // updated timestamp and flag.
                entry.clickedUpdateAt = System.currentTimeMillis()
                entry.isFirstInstall = false
                getInstance().dynamicEntryDao().onItemUpdated(entry)
                UnreadStatsManager.instance.onEntryClicked(entry)
            }.subscribe()
        }

        private fun createDatabase(): DynamicEntryDatabase {
            // A schema version change wipes the stored entries instead of migrating them.
            return Room.databaseBuilder(AppContext.app, DynamicEntryDatabase::class.java, databaseName)
                    .fallbackToDestructiveMigration()
                    .build()
        }

        private val databaseName: String get() = "${AccountHelper.instance.me.id()}_dynamic_me_entry_db"

        private fun mergeEntries(list: List<MeEntry>) {
            // If the file was deleted while an instance was cached, that instance is dropped so
            // getInstance recreates the file. Every entry is then stored as a first install.
            val exists = AppPaths.databaseFile(databaseName).exists()
            if (!exists) {
                // 数据库文件已不存在时清空实例，以便重新创建
                synchronized(this) {
                    instance?.close()
                    instance = null
                }
            }
            getInstance().dynamicEntryDao().run {
                if (exists) {
                    val oldEntries = getEntries().orEmpty().toMutableList()
                    list.forEach { entry ->
                        val oldEntry = oldEntries.find { it == entry }
                        if (oldEntry != null) {
                            // Carries the stored click state over, so a server refresh does not
                            // reset it.
                            entry.clickedUpdateAt = oldEntry.clickedUpdateAt
                            entry.isFirstInstall = oldEntry.isFirstInstall
                            onItemUpdated(entry)
                        } else {
                            insert(entry)
                        }
                    }
                    oldEntries.removeAll(list)
                    if (oldEntries.isNotEmpty()) {
                        onItemsRemoved(oldEntries)
                    }
                } else {
                    list.forEach { it.isFirstInstall = true }
                    onItemsAdded(list)
                }
            }
        }

        /**
         * The Unit from mergeEntries is ignored; this only re-reads the merged table.
         */
        private fun loadEntriesAfterWrite(it: Unit): ObservableSource<List<MeEntry>> {
            return io { getInstance().dynamicEntryDao().getEntries().orEmpty() }
        }
    }

}
