/*
 * Shows and updates one download-progress notification. Creating an instance makes a
 * low-importance channel on Android O and later, then posts the notification at 0% right away.
 * updateProgress reuses the same builder and fixed ID, so each call replaces that notification
 * instead of adding a new one. Once progress reaches 100 the title and icon switch to the finished
 * state, and because the builder keeps them, later updates stay that way. The companion can cancel
 * the notification by its ID or stop DownloadService.
 */
package update

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import io.belvinor.android.update.download.DownloadService

class UpdateNotification(
    context: Context,
    private val downloadTitle: String
) {

    /**
     * Initialized before the init block runs, so the builder already exists for the first notify.
     */
    private val builder = createBuilder(context)
    private val notificationManager = NotificationManagerCompat.from(context)

    init {
        createChannel(notificationManager, CHANNEL_ID)
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    private fun createChannel(manager: NotificationManagerCompat, id: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    id,
                    defaultChannelName,
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
    }

    private fun createBuilder(context: Context): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(downloadTitle)
            .setSound(null)
            .setAutoCancel(false)
            .setContentText(downloadProgressText(0))
            .setIfUpdateProgress(progress = 0)
    }

    private fun downloadProgressText(progress: Int) = "下载进度: $progress%"

    private fun NotificationCompat.Builder.setIfUpdateProgress(
        progress: Int
    ): NotificationCompat.Builder {
        // The maximum is fixed at 100, so progress is a percentage; false keeps the bar
        // determinate.
        return setProgress(100, progress, false)
    }

    companion object factory {

        private const val CHANNEL_ID = "ifUpdate"
        private const val defaultChannelName = "下载通知"
        private const val NOTIFICATION_ID = 1629449609

        /** Takes the finished download's notification away (the package is being installed). */
        fun cancel(context: Context) = NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)

        fun stopDownloadService(context: Context) {
            Intent(context, DownloadService::class.java).also { context.stopService(it) }
        }
    }

    fun updateProgress(progress: Int) {
        builder
            .setIfUpdateProgress(progress = progress)
            .setContentText(downloadProgressText(progress))
            .also {
                if (progress >= 100) {
                    it.setContentTitle("安装包下载完成")
                    it.setSmallIcon(android.R.drawable.stat_sys_download_done)
                }
            }
            .let { builder ->
                builder.build().also { notificationManager.notify(NOTIFICATION_ID, it) }
            }
    }

    /**
     * Built from the current builder state, so it shows the latest progress that was set.
     */
    fun getNotification(): Notification = builder.build()
}
