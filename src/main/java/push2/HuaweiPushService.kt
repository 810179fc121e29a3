/*
 * Gets a Huawei push token on a background thread, saves it with PushManager2.putPreference and
 * reports it through PushManager2.onRegIdReceived, then turns push on; stop turns push off and
 * deletes the token. The appId read from manifest metadata is passed to both token calls. The
 * started and registered flags, guarded by this object's lock, handle a stop that arrives while
 * registration is still running.
 */
package push2

import android.content.Context
import android.content.pm.PackageManager
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import kotlin.concurrent.thread
import push.PushClient2
import push.PushLogger
import push.PushManager2

/**
 * 华为通讯服务
 */
class HuaweiPushService(context: Context) : PushClient2(context) {
    private var registered = false
    @Volatile
    private var started = false
    /**
     * Read once at construction; a missing appid key becomes an empty string through orEmpty.
     */
    private val appId: String = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData.getString("com.huawei.hms.client.appid").orEmpty().trim()

    override fun start() {
        started = true
        thread(start = true) {
            runCatching {
                val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                if (null != token) {
                    PushLogger.logInfo("huawei push reg id: $token")
                    // Saving and reporting the token are handed to PushManager2.post instead of
                    // running on this worker thread.
                    PushManager2.post {
                        PushManager2.putPreference("reg_id_huawei", token)
                        PushManager2.onRegIdReceived("HMS", token)
                    }
                }
                synchronized(this@HuaweiPushService) {
                    registered = true
                    // If stop ran during registration, started is now false, so calling stop turns
                    // push off and deletes the token, since registered is now true.
                    if (started) HmsMessaging.getInstance(context).turnOnPush() else stop()
                }
            }.onFailure { runCatching { PushLogger.logError(t = it) } }
        }
    }

    override fun getRegId(): String {
        return PushManager2.getPreferenceString("reg_id_huawei")
    }

    override fun stop() {
        synchronized(this) {
        started = false
        // Before registration finishes there is nothing to undo here; the pending registration
        // sees started is false and calls stop itself.
        if (registered) {
            HmsMessaging.getInstance(context).turnOffPush()
            thread(start = true) {
                runCatching {
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM")
                }.onFailure {
                    runCatching { PushLogger.logError(t = it) }
                }
            }
        }
        }
    }

    companion object
}
