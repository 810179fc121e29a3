/*
 * Runs video playback as an unbound background service. Each start command hands its StartMode
 * extra to a VideoPlaybackController, and the controller's callback stops the service. While the
 * service lives, screen-off and user-present broadcasts are forwarded to the same controller.
 */
package com.weltatix.jike.business.video.ui

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.weltatix.jike.business.video.model.StartMode

class VideoService : Service() {

    private val controller = VideoPlaybackController { stopSelf() }

    private val mScreenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            controller.onScreenAction(intent.action)
        }
    }

    override fun onCreate() {
        super.onCreate()
        registerReceiver(mScreenOffReceiver, IntentFilter("android.intent.action.SCREEN_OFF").also {
            it.addAction("android.intent.action.USER_PRESENT")
        })
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // When the extra is absent, the service stops itself instead of idling, and
        // START_NOT_STICKY keeps the system from restarting it without an intent.
        intent.getParcelableExtra<StartMode>("videoListParam")?.run(controller::start)
                ?: stopSelf()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate; without it the receiver would outlive the
        // service.
        unregisterReceiver(mScreenOffReceiver)
    }
}
