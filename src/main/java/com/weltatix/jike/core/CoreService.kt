/*
 * Base service whose onBind returns null, so binding yields no interface.
 */
package com.weltatix.jike.core

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class CoreService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
