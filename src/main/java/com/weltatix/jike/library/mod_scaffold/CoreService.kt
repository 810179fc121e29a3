/*
 * Base service that refuses binding: onBind returns null, so it can only be started.
 */
package com.weltatix.jike.library.mod_scaffold

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class CoreService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
