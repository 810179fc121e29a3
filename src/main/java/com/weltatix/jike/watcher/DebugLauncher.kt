package com.weltatix.jike.watcher

import android.content.Intent
import app.util.AppContext
import com.weltatix.jike.watcher.global.room.RgWatcherDatabase
import com.weltatix.jike.watcher.module.DebugMainActivity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Opens the watcher's main screen from outside an activity (the quick-settings tile), and empties its stores (the
 * overlay board's clear button).
 */
object DebugLauncher {
    @JvmStatic
    fun launch() {
        val context = AppContext.getApp()
        context.startActivity(Intent(context, DebugMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Deletes the stored HTTP captures. */
    @JvmStatic
    fun clearLogs() {
        Completable.fromAction { RgWatcherDatabase.instance.getSecondaryDao().deleteAll() }.subscribeOn(Schedulers.io()).subscribe()
    }

    /** Deletes the stored events. */
    @JvmStatic
    fun clearEvents() {
        Completable.fromAction { RgWatcherDatabase.instance.getPrimaryDao().deleteAll() }.subscribeOn(Schedulers.io()).subscribe()
    }
}
