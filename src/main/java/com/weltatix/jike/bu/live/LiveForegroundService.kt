/*
 * Keeps a foreground notification up while a broadcast is running. startService passes the live id
 * to onStartCommand, which creates the notification channel, builds the notification and calls
 * startForeground. Tapping the notification opens LiveBroadcasterActivity with only the "id"
 * extra, so that screen takes its Load path. stopService ends the service, and onDestroy removes
 * the notification.
 */
package com.weltatix.jike.bu.live

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.weltatix.jike.R
import vd.LiveLogger as AppLogger

class LiveForegroundService : Service() {

    @TargetApi(Build.VERSION_CODES.O)
    private fun startNotification(id: String) {
        val intent = Intent(this, LiveBroadcasterActivity::class.java)
                .putExtra("id", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // 4567 serves as both the PendingIntent request code and the foreground notification id.
        // With FLAG_UPDATE_CURRENT, a new id replaces the extras of an existing matching
        // PendingIntent.
        val pi = PendingIntent.getActivity(this, 4567, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Creating a channel whose id already exists does not add a second channel, so repeated
        // starts are harmless.
        val channel = NotificationChannel("live-foreground", "直播", NotificationManager.IMPORTANCE_HIGH)

        ContextCompat.getSystemService(this, NotificationManager::class.java)
                ?.createNotificationChannel(channel)

        val notification = NotificationCompat.Builder(this, channel.id)
                .setContentTitle("直播中，点击返回")
                .setSmallIcon(R.drawable.ic_live)
                .setWhen(System.currentTimeMillis())
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setDefaults(5)
                .setContentIntent(pi)
                .setAutoCancel(false)
                .build()

        startForeground(4567, notification)
        AppLogger.get().log("start foreground service")
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun stopNotification() {
        // Passing true removes the notification as well as leaving the foreground state.
        stopForeground(true)
        AppLogger.get().log("stop foreground service")
    }

    override fun onDestroy() {
        super.onDestroy()
        stopNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing id posts no notification.
        intent?.getStringExtra("id")?.let { startNotification(it) }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {

        fun startService(context: Context, liveId: String) {
            // Below API 26 nothing is started, since both notification channels and
            // startForegroundService need API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(Intent(context, LiveForegroundService::class.java)
                        .putExtra("id", liveId))
            }
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, LiveForegroundService::class.java))
        }
    }
}
