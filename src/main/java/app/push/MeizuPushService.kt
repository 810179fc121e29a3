/*
 * Connects the Meizu push SDK to PushClient2. The app id and key come from manifest metadata;
 * start registers, and stop unregisters only after a start. getRegId keeps the SDK's push id
 * cached in preferences.
 */
package app.push

import android.content.Context
import android.content.pm.PackageManager
import com.meizu.cloud.pushsdk.PushManager
import push.PushClient2
import push.PushManager2

class MeizuPushService(context: Context) : PushClient2(context) {

    private val appId: String
    private val appKey: String

    private var registered = false

    init {
        val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = ai.metaData
        // A missing metadata entry becomes an empty string, not null.
        appId = metaData.getString("MZ_PUSH_APP_ID")?.trim() ?: ""
        appKey = metaData.getString("MZ_PUSH_APP_KEY")?.trim() ?: ""
    }

    /**
     * A null or empty id from the SDK returns the last cached value; a non-empty id first
     * overwrites that cache.
     */
    override fun getRegId(): String = PushManager.getPushId(context).let {
        if (it.isNullOrEmpty()) {
            PushManager2.instance.getPreferenceString(PREFERENCE_KEY)
        } else {
            PushManager2.instance.putPreference(PREFERENCE_KEY, it)
            it
        }
    }

    override fun cancelAllNotifications() {
        PushManager.clearNotification(context)
    }

    override fun cancelNotification(notificationId: Int) {
        PushManager.clearNotification(context, notificationId)
    }

    override fun start() {
        PushManager.register(context, appId, appKey)
        registered = true
    }

    override fun stop() {
        // registered belongs to this instance, so calling stop without an earlier start here does
        // nothing.
        if (!registered) return
        PushManager.unRegister(context, appId, appKey)
        registered = false
    }

    companion object {
        private const val PREFERENCE_KEY = "reg_id_meizu"
    }
}
