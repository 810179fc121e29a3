/*
 * Adapts the Mi Push SDK to PushClient2. It reads the app credentials from manifest meta-data,
 * wires up SDK logging, registers and unregisters the device, and clears notifications. The
 * registration id is cached under reg_id_xiaomi in PushManager2 preferences, so it can still be
 * returned when the SDK reports none. stop() deletes that cached id.
 */
package xiaomi

import android.content.Context
import android.content.pm.PackageManager
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import push.PushClient2
import push.PushLogger
import push.PushManager2
import push.PushUtils

class XiaomiPushService(context: Context) : PushClient2(context) {
    private var registered = false
    private val appId: String
    private val appKey: String

    companion object {}

    init {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
        // A missing meta-data value becomes an empty string, and surrounding whitespace is
        // trimmed.
        appId = metaData
            .getString("MI_PUSH_APP_ID")
            .orEmpty()
            .trim()
        appKey = metaData
            .getString("MI_PUSH_APP_KEY")
            .orEmpty()
            .trim()
        // Non-debuggable builds turn off the SDK's file log. Debuggable builds forward SDK log
        // lines to PushLogger instead.
        if (!PushUtils.isDebuggable(context)) {
            Logger.disablePushFileLog(context)
        } else {
            Logger.setLogger(context, object : LoggerInterface {
                override fun log(content: String, t: Throwable) {
                    PushLogger.instance.logError(content, t)
                }

                override fun log(content: String) {
                    PushLogger.instance.logInfo(content)
                }
            })
        }
    }

    override fun getRegId(): String {
            var regId = MiPushClient.getRegId(context).orEmpty()
            // An empty SDK id falls back to the last cached id, which may also be empty. A
            // non-empty id refreshes the cache.
            if (regId.isEmpty()) {
                regId = PushManager2.instance.getPreferenceString("reg_id_xiaomi")
            } else {
                PushManager2.instance.putPreference("reg_id_xiaomi", regId)
            }
            return regId
        }

    override fun cancelAllNotifications() {
        MiPushClient.clearNotification(context)
    }

    override fun cancelNotification(notificationId: Int) {
        MiPushClient.clearNotification(context, notificationId)
    }

    override fun start() {
        MiPushClient.registerPush(context, appId, appKey)
        registered = true
    }

    override fun stop() {
        // stop() does nothing unless start() has run on this instance.
        if (!registered) {
            return
        }
        MiPushClient.unregisterPush(context)
        PushManager2.instance.removePreference("reg_id_xiaomi")
    }

}
