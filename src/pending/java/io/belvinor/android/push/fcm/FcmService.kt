package io.belvinor.android.push.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.belvinor.android.push.core.PushLog
import io.belvinor.android.push.core.PushManager

class FcmService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        PushLog.log("id ${message.messageId} from ${message.from} to ${message.to} collapseKey ${message.collapseKey}")
        // A missing extra becomes empty and is skipped, as is every message while FCM is disabled.
        val extra = message.data["extra"] ?: ""
        if (FcmHandler.isEnabled() && extra.isNotEmpty()) {
            PushManager.schedule {
                PushManager.handleExtra(this@FcmService, extra)
            }
        }
    }

    override fun onNewToken(token: String) {
        PushLog.log("fcm push reg id: $token")
        PushManager.schedule {
            // The token is stored before it is reported, inside the scheduled block.
            PushManager.putString("reg_id_fcm", token)
            PushManager.onTokenReceived("FCM", token)
        }
    }
}
