package com.weltatix.jike.video.ui

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import smallvideo.SmallVideoWindow
import video.preview.MediaPreviewParam

/**
 * Hosts the floating small-window player (SmallVideoWindow) outside any activity. Screen-off and
 * unlock broadcasts are handed to the window so it pauses and resumes with the screen.
 */
class VideoService : Service() {

    private var window: SmallVideoWindow? = null

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let { window?.sendAction(it) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF).also {
            it.addAction(Intent.ACTION_USER_PRESENT)
        })
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no param there is nothing to play, so the service stops itself at once. A new
        // start replaces the window that is showing.
        val param = intent?.getParcelableExtra<MediaPreviewParam>("videoListParam")
        if (param == null) {
            stopSelf()
        } else {
            window?.finish(true, false)
            window = SmallVideoWindow(param) { stopSelf() }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(screenReceiver)
        window?.finish(true, false)
        window = null
    }

    companion object {
        /** Shows [param]'s current video in the floating small window. */
        @JvmStatic
        fun start(context: Context, param: MediaPreviewParam) {
            context.startService(Intent(context, VideoService::class.java).putExtra("videoListParam", param))
        }
    }
}
