package push

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

object PushUtils {

    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * Creates the notification channel once (Android 8 and later); a sound uri replaces the
     * default sound.
     */
    @JvmStatic
    @JvmOverloads
    fun createNotificationChannel(context: Context, channelId: String, channelName: String, soundUri: Uri? = null) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(channelId) != null) return
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        if (soundUri != null) {
            channel.setSound(
                soundUri,
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            )
        }
        manager.createNotificationChannel(channel)
    }

    /** The pid of this app's process with the given name, or -1 when it is not running. */
    @JvmStatic
    fun findProcessPid(context: Context, processName: String): Int {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.firstOrNull { it.processName == processName }?.pid ?: -1
    }

    /** The process the push channels run in: the app's main process, named after its package. */
    @JvmStatic
    fun getTargetProcessName(context: Context): String = context.packageName

    /** Whether this code runs in the app's process named [processName]. */
    @JvmStatic
    fun isInProcess(context: Context, processName: String): Boolean = findProcessPid(context, processName) == android.os.Process.myPid()
}

fun Context.isDebuggable(): Boolean = PushUtils.isDebuggable(this)

fun Context.createNotificationChannel(channelId: String, channelName: String) =
    PushUtils.createNotificationChannel(this, channelId, channelName)

fun Context.findProcessPid(processName: String): Int = PushUtils.findProcessPid(this, processName)
