/*
 * Checks the notification channels NotificationHelper makes in the Robolectric
 * NotificationManager. Channel importance follows whether a sound is given: none gives low, a URI
 * gives default. The channel name is the label kept for the channel id, and an id with no label
 * gets the fallback label.
 */
package com.weltatix.jike.util

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(NotificationManager::class.java)

    @Test
    fun silentNotificationGetsLowChannelNamedByItsLabel() {
        // Building with a null sound registers the "media" channel as a side effect.
        val notification = NotificationHelper.buildNotification(context, "media", null).build()

        val channel = manager.getNotificationChannel("media")
        // "media" has its own label, which becomes the channel's name.
        assertEquals("音乐", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)
        assertEquals("media", notification.channelId)
        // The notification is tied to the channel, and its own priority matches the channel's low
        // importance.
        assertEquals(NotificationCompat.PRIORITY_LOW, notification.priority)
    }

    @Test
    fun toneMakesDefaultChannelAndUnknownChannelFallsBackToOtherLabel() {
        // "letters" has no label of its own and gets a sound URI.
        NotificationHelper.createChannel(context, "letters", Uri.parse("content://settings/system/notification_sound"))

        val channel = manager.getNotificationChannel("letters")
        assertEquals("其他", channel.name)
        // Named by the fallback label; a sound gives default importance instead of low.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.importance)
    }
}
