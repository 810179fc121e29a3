/*
 * Starts ShortcutsScrollHelper with the "debug" tag on each start command and stops it on destroy;
 * START_NOT_STICKY keeps the system from recreating the service after it is killed.
 */
package com.weltatix.jike.server

import android.app.Service
import android.content.Intent
import com.weltatix.jike.core.CoreService

class RgServerService : CoreService() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ShortcutsScrollHelper.start("debug")
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        ShortcutsScrollHelper.stop("debug")
    }
}
