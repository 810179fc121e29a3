/*
 * Receives Firebase messages and tokens and hands them to PushManager through posted blocks, so
 * the work runs wherever PushManager.post schedules it rather than inside the service callback.
 */
package io.belvinor.android.push.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.PushLogger
import push.PushManager

class FcmService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        PushLogger.logInfo("id ${message.messageId} from ${message.from} to ${message.to} collapseKey ${message.collapseKey}")
        // A missing "extra" entry becomes empty. Empty payloads are dropped, and so is any message
        // that arrives while FcmHandler reports it is disabled.
        val extra = message.data["extra"] ?: ""
        if (FcmHandler.isEnabled() && extra.isNotEmpty()) {
            PushManager.post {
                PushManager.onMessageReceived(this@FcmService, extra)
            }
        }
    }

    override fun onNewToken(token: String) {
        PushLogger.logInfo("fcm push reg id: $token")
        // The token is stored under "reg_id_fcm" before the registration callback runs, and both
        // happen in one posted block, so they keep that order.
        PushManager.post {
            PushManager.putPreference("reg_id_fcm", token)
            PushManager.onRegIdReceived("FCM", token)
        }
    }
}
