package com.weltatix.jike.watcher

import android.content.Intent
import app.util.AppContext
import com.weltatix.jike.watcher.module.DebugMainActivity

/**
 * Opens the watcher's main screen from outside an activity (the quick-settings tile).
 */
object DebugLauncher {
    @JvmStatic
    fun launch() {
        val context = AppContext.getApp()
        context.startActivity(Intent(context, DebugMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
