/*
 * Turns incoming push payloads into system notifications: onMessageReceived parses the JSON with
 * Gson into a PushMessage, and showNotification builds and posts it. Building starts
 * synchronously, then a Main-thread coroutine downloads an optional image, picks the style, takes
 * an id from a shared counter and posts the notification. Subclasses supply the tap intent through
 * createIntent and may drop messages with isIgnored. A click cancels the notification by message
 * id and opens the intent again only when the app is in the background.
 */
package push3

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.app.NotificationManager
import android.app.PendingIntent
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.PushCallback
import push.PushLogger
import push.PushManager2
import push.PushUtils
import io.belvinor.android.push.notification.PushMessage
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * [PushCallback] 的一份通知器配置实现.
 *
 * 这里封装了 **收到推送生成通知的过程**.
 */
@SuppressLint("RestrictedApi")
abstract class PushNotifier(
    @DrawableRes private val smallIconRes: Int, @ColorInt private val color: Int? = null
) : PushCallback {

    private val gson = Gson()
    /**
     * Each allocation increments before it reads, so the first id handed out is 5001.
     */
    private val idCounter = AtomicInteger(5000)

    /**
     * Downloads and decodes a bitmap on the IO dispatcher. It returns null on a non-200 response,
     * on an IOException, or when decoding yields null, and it disconnects the connection once it
     * is open.
     */
    private suspend fun getImage(url: String) = withContext(Dispatchers.IO) {
        try {
            val connection = (URL(url).openConnection() as HttpURLConnection)
            try {
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    return@withContext connection.inputStream.use { BitmapFactory.decodeStream(it) }
                }
            } finally {
                connection.disconnect()
            }
        } catch (_: IOException) {
        }
        return@withContext null
    }

    /**
     * Records every id in PushManager2.notificationIds. The same id serves as both the
     * notification id and the PendingIntent request code.
     */
    private fun allocateNotificationId(): Int {
        val id = idCounter.incrementAndGet().also {
            PushManager2.notificationIds.add(it)
        }
        return id
    }

    private fun showNotification(context: Context, pushMessage: PushMessage) {
        // The channel is created with this sound before the builder refers to that channel id.
        val soundUri = pushMessage.soundUri(context).also { PushLogger.logDebug("sound uri $it") }
        val text = pushMessage.body ?: ""
        PushUtils.createNotificationChannel(
            context, pushMessage.channelId, pushMessage.channelName, soundUri
        )
        val builder = NotificationCompat.Builder(context, pushMessage.channelId).run {
            color?.let { setColor(it) }
            setSmallIcon(smallIconRes)

            // Resolves the icon's resource file path to check its extension. A path without .png
            // or .webp only shows a warning toast, and the notification is still built.
            val value = TypedValue()
            context.resources.getValue(smallIconRes, value, true)

            val resPathName = value.string.toString()

            if (!listOf(".png", ".webp").any { resPathName.lowercase(Locale.US).contains(it) }) {
                Toast.makeText(
                    context, "通知栏小图标没有使用png或webp存在兼容性问题", Toast.LENGTH_SHORT
                ).show()
            }

            setTicker(text)

            if (!pushMessage.title.isNullOrEmpty()) {
                setContentTitle(pushMessage.title.orEmpty())
            }

            setContentText(text)
            setAutoCancel(true)
            setVisibility(1)
            setCategory(NotificationCompat.CATEGORY_SOCIAL)
            setVibrate(longArrayOf(0L))
            setSound(soundUri)
            // With a custom sound, the defaults are cleared so that the default sound flag does
            // not replace it. Without one, every system default applies.
            setDefaults(if (soundUri != null) 0 else Notification.DEFAULT_ALL)
            setChannelId(pushMessage.channelId)
            setWhen(System.currentTimeMillis())
        }

        // The rest runs in a new Main-thread coroutine because the image download suspends, so
        // showNotification returns before anything is posted.
        CoroutineScope(Dispatchers.Main).launch {
            // Style "image" plus a downloaded bitmap gives BigPictureStyle, and any other style
            // gives BigTextStyle. If the style is "image" but the download fails, no style is set.
            val style = pushMessage.extra?.style == "image"
            val image = pushMessage.image

            if (image != null) {
                getImage(image)?.let { img ->
                    builder.setLargeIcon(img)

                    if (style) builder.setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(
                            img
                        )
                    )
                }
            }

            if (!style) builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))

            createIntent(context, pushMessage).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
                .let { intent ->
                    val notificationId = allocateNotificationId()
                    // A distinct request code per notification keeps their PendingIntents apart,
                    // and FLAG_UPDATE_CURRENT only refreshes an intent with the same code.
                    val pendingIntent = PendingIntent.getActivity(
                        context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    builder.setContentIntent(pendingIntent)

                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .notify(notificationId, builder.build())
                }
        }
    }

    override fun onNotificationArrived(context: Context, content: String, messageId: Int) {
    }

    /**
     * Empty content is only logged, and ignored content is dropped before parsing. Malformed JSON
     * is logged instead of thrown, so no notification appears.
     */
    override fun onMessageReceived(context: Context, content: String) {
        if (TextUtils.isEmpty(content)) {
            PushLogger.logWarn("content is null")
        } else {
            PushLogger.logInfo("content $content")
            if (isIgnored(content)) return

            try {
                val pushMessage = gson.fromJson(content, PushMessage::class.java)
                showNotification(context, pushMessage)
            } catch (e: JsonSyntaxException) {
                PushLogger.logError(null, e)
            }
        }
    }

    override fun onNotificationClicked(
        context: Context, content: String, messageId: Int, isAppBackground: Boolean
    ) {
        // Cancels by messageId before parsing, so even an invalid payload clears the notification.
        // A tap while the app is in the foreground does nothing further here.
        PushManager2.cancelNotification(messageId)

        val pushMessage = try {
            gson.fromJson(content, PushMessage::class.java)
        } catch (e: JsonSyntaxException) {
            PushLogger.logError(null, e)
            null
        }

        if (pushMessage == null) {
            PushLogger.logWarn("clicked push notification is invalid")
        } else if (isAppBackground) {
            val intent = createIntent(context, pushMessage).also {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Provides the activity intent for both the notification tap and a background click. Callers
     * add FLAG_ACTIVITY_NEW_TASK themselves.
     */
    abstract fun createIntent(context: Context, message: PushMessage): Intent

    /** 返回 true 时不再为该消息生成通知. */
    protected open fun isIgnored(content: String) = false
}
