/*
 * Creates notification channels, builds and posts notifications, and cancels them through the
 * system NotificationManager. buildNotification calls createChannel first, so on Android O and
 * later the channel exists before the builder uses its id. notifyUser then posts whatever the
 * caller builds from that builder. The tone sets both the sound and the prominence: with no tone,
 * the channel importance and the builder priority both drop to low.
 */
package com.weltatix.jike.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.weltatix.jike.R
import app.channel.ChannelLabels.labelOf
import app.theme.getColor
import app.util.AppContext
import app.util.SdkVersion

object NotificationHelper {

    @JvmStatic
    fun cancelNotification(notificationId: Int) {
        val manager = ContextCompat.getSystemService(AppContext.app, NotificationManager::class.java)!!
        // Any negative id, such as -1, clears every notification of the app rather than a single
        // one.
        if (notificationId < 0) {
            manager.cancelAll()
        } else {
            manager.cancel(notificationId)
        }
    }

    @JvmStatic
    fun buildNotification(context: Context, channel: String, tone: Uri?): NotificationCompat.Builder {
        createChannel(context, channel, tone)
        return NotificationCompat.Builder(context, channel).apply {
            setColor(getColor(context, R.color.colorPrimary))
            setSmallIcon(R.drawable.ic_launcher_trans_24dp)
            setVibrate(longArrayOf(0L))
            setSound(tone)
            setCategory(NotificationCompat.CATEGORY_SOCIAL)
            // Priority takes effect below Android O, where channels don't exist. From O on, the
            // channel importance set in createChannel governs instead.
            setPriority(if (tone == null) NotificationCompat.PRIORITY_LOW else NotificationCompat.PRIORITY_DEFAULT)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setChannelId(channel)
            setWhen(System.currentTimeMillis())
        }
    }

    @JvmStatic
    fun createChannel(context: Context, channel: String, tone: Uri? = null) {
        if (SdkVersion.isAtLeastO) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelName = labelOf(channel)
            // Android keeps a channel's sound and importance as first created. A later call with
            // the same id and a different tone only updates the label, not the sound or
            // importance.
            val notificationChannel = NotificationChannel(channel, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.setSound(tone, AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .build())
            notificationChannel.importance = if (tone == null) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_DEFAULT
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    @JvmStatic
    fun notifyUser(context: Context, id: Int, notification: Notification) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(id, notification)
    }
}
