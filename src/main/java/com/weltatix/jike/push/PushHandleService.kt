/*
 * Handles push content passed in an Intent's "pushContent" extra, but only when AppCore has a
 * context and the app is not in the foreground. Every start command ends by stopping the service.
 */
package com.weltatix.jike.push

import android.app.Service
import android.content.Intent
import com.weltatix.jike.core.AppCore
import com.weltatix.jike.core.CoreService

/**
 * 处理推送内容的 Service
 */
class PushHandleService : CoreService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        return Service.START_STICKY_COMPATIBILITY
    }

    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            if (AppCore.context != null && !AppCore.foregroundChecker().isForeground(this)) {
                AppCore.pushService().handlePush(this, intent.getStringExtra("pushContent"))
            }
        }
        stopSelf()
    }
}
