/*
 * Posts and removes the media-playback notification for one Audio. show first loads the cover as a
 * rounded bitmap with a color overlay, and only in the load callback builds the notification.
 * Tapping it opens MainActivity, dismissing it or using the close action sends a stop broadcast,
 * and one play or pause action sends a command code to MediaService. The notification id and every
 * PendingIntent request code are 2001, so each show replaces the previous notification. cancel
 * removes it and clears audio, which stops a show that is still loading from posting afterwards.
 */
package app.media.ui

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.image2.ImageCallback
import app.image2.ImageLoader
import app.theme.getColor
import app.util.StringResUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.media.MediaService
import com.weltatix.jike.library.data.server.meta.Audio
import com.weltatix.jike.util.NotificationHelper
import media.playback.MediaSupport
import transform.ColorOverlayTransform

class MediaNotifier(
    private val context: Context,
    audio: Audio,
) {
    /**
     * Nullable so cancel can clear it; show and the image callback both return early on null.
     */
    private var audio: Audio? = audio

    /**
     * If the cast fails this stays null, and notify and cancel then do nothing.
     */
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * 展示媒体播放通知
     */
    fun show(isPlaying: Boolean) {
        val media = audio ?: return
        ImageLoader.forContext(context).asBitmap()
            .load(media.thumbnailPicUrl())
            .transforms(
                RoundedCorners(ResourceUtils.getDimen(R.dimen.media_notification_cover_radius)),
                ColorOverlayTransform(context, R.color.remove_mask)
            )
            .intoWithListener(object : ImageCallback<Bitmap> {
                override fun onLoaded(data: Bitmap) {
                    val media = audio ?: return
                    val cancelIntent = Intent("com.weltatix.jike.action.MEDIA_STOP")
                    // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with
                    // the same request code. FLAG_IMMUTABLE is needed because Android 12 and later
                    // require a mutability flag.
                    val cancelPendingIntent = PendingIntent.getBroadcast(context, 2001, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                    // 点击打开应用
                    val intent = Intent(context, MainActivity::class.java).apply {
                        putExtra("appLaunchMethod", "tap_notification")
                        putExtra("notificationId", 2001)
                    }
                    val pendingIntent = PendingIntent.getActivity(context, 2001, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                    NotificationHelper.createChannel(context, "media")
                    val builder = NotificationCompat.Builder(context, "media").apply {
                        setContentIntent(pendingIntent)
                        setDeleteIntent(cancelPendingIntent)
                    }

                    // While playing, the action is labelled pause and sends 102; while paused, it
                    // is labelled play and sends 101.
                    val action: NotificationCompat.Action = if (isPlaying) {
                        createAction(R.drawable.ic_pause_highlight_24px, R.string.accessibility_pause, 102)
                    } else {
                        createAction(R.drawable.ic_play_highlight_24px, R.string.accessibility_play, 101)
                    }

                    builder.setSmallIcon(R.drawable.app_logo_pure).setLargeIcon(data)
                        .setContentTitle(media.title)
                        .setContentText(media.author)
                        .setColor(context.getColor(R.color.primary))
                        .addAction(action)

                    // The close action reuses the delete intent, so it sends the same stop
                    // broadcast.
                    if (MediaSupport.isSupported()) {
                        val closeAction = NotificationCompat.Action.Builder(
                            R.drawable.ic_close_black_24dp,
                            StringResUtils.getStringById(R.string.remove),
                            cancelPendingIntent
                        ).build()
                        builder.addAction(closeAction)
                    }

                    // If applying MediaStyle throws, the notification is still posted with the
                    // builder as it stands.
                    try {
                        builder.setStyle(MediaStyle())
                        postNotification(isPlaying, builder)
                    } catch (e: Exception) {
                        postNotification(isPlaying, builder)
                    }
                }

                override fun onCleared(data: Bitmap?) {
                }
            })
    }

    private fun postNotification(isPlaying: Boolean, builder: NotificationCompat.Builder): Notification {
        val notification = builder.build()
        // FLAG_NO_CLEAR keeps a playing notification from being removed by Clear all; a paused one
        // can be cleared, which fires the delete intent.
        if (isPlaying) {
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
        }
        notificationManager?.notify(2001, notification)
        return notification
    }

    fun cancel() {
        notificationManager?.cancel(2001)
        audio = null
    }

    /**
     * Intents that differ only in extras match the same PendingIntent. With request code 2001 and
     * FLAG_UPDATE_CURRENT, the latest command code replaces the earlier one.
     */
    private fun createAction(@DrawableRes icon: Int, @StringRes title: Int, action: Int): NotificationCompat.Action {
        val intent = Intent(context, MediaService::class.java)
        intent.putExtra("commandExtra", action)
        val pendingIntent = PendingIntent.getService(context, 2001, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val titleString = StringResUtils.getStringById(title)
        return NotificationCompat.Action.Builder(icon, titleString, pendingIntent).build()
    }
}
