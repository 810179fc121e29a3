/*
 * Connects the HeytapPushManager SDK to the push client base. The constructor reads the app key
 * and secret from manifest meta-data. start() requests notification permission and registers with
 * a callback, and stop() unregisters only after a start. The registration ID is cached in
 * preferences: a successful register callback stores it on the main thread and reports it as
 * "OPPO", a successful unregister removes it, and getRegId falls back to the stored value when the
 * SDK has none.
 */
package push4

import android.content.Context
import android.content.pm.PackageManager
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import push.PushClient2
import push.PushLogger
import push.PushManager2

class OppoPushService(context: Context) : PushClient2(context) {

    companion object {
        private const val OPPO_REG_ID = "reg_id_oppo"
    }

    private var started = false
    private val appKey: String
    private val appSecret: String

    init {
        // Absent keys become empty strings, and whitespace is trimmed from both values.
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.apply {
            appKey = (getString("OPPO_PUSH_APP_KEY") ?: "").trim()
            appSecret = (getString("OPPO_PUSH_APP_SECRET") ?: "").trim()
        }
    }


    override fun getRegId(): String {
        // A non-empty SDK ID is saved and returned; a null or empty one triggers a non-local
        // return of the cached preference, so an empty ID is never stored.
        return (HeytapPushManager.getRegisterID() ?: "").also {
            if (it.isEmpty()) {
                return PushManager2.getPreferenceString(OPPO_REG_ID)
            }
            PushManager2.putPreference(OPPO_REG_ID, it)
        }

    }

    override fun cancelAllNotifications() {
        HeytapPushManager.clearNotifications()
    }

    override fun start() {
        HeytapPushManager.requestNotificationPermission()
        HeytapPushManager.register(context, appKey, appSecret, OppoPushCallback())
        // The flag is set when registration is requested, not on success, so stop() unregisters
        // even if registration later fails.
        started = true
    }

    override fun stop() {
        if (started) {
            HeytapPushManager.unRegister()
            started = false
        }
    }

    class OppoPushCallback : ICallBackResultService {

        override fun onRegister(responseCode: Int, registerId: String) {
            PushLogger.logInfo("responseCode $responseCode reg id $registerId")
            // Only code 0 counts as success; any other code is just logged.
            if (responseCode == 0) {
                PushLogger.logInfo("oppo push reg id: $registerId")
                PushManager2.postToMain {
                    PushManager2.putPreference(OPPO_REG_ID, registerId)
                    PushManager2.onRegIdReceived("OPPO", registerId)
                }
            }
        }

        override fun onUnRegister(responseCode: Int) {
            PushLogger.logInfo("responseCode $responseCode")
            if (responseCode == 0) {
                PushManager2.postToMain {
                    PushManager2.removePreference(OPPO_REG_ID)
                }
            }
        }

        override fun onError(responseCode: Int, message: String?) {
            PushLogger.logInfo("code $responseCode msg $message")
        }

        override fun onGetPushStatus(responseCode: Int, status: Int) {
            PushLogger.logInfo("status $status")
        }

        override fun onSetPushTime(responseCode: Int, pushTime: String) {
        }

        override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        }
    }
}
