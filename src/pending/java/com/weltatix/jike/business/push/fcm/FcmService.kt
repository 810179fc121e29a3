/*
 * Handles Firebase Cloud Messaging callbacks. Incoming messages are logged and their payload is
 * handed to FcmPushHandler, and new tokens are saved to prefs. Everything after the null checks
 * runs on AppContext.executor rather than on the callback thread. Both paths stop there early when
 * no user is logged in.
 */
package com.weltatix.jike.business.push.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.push.fcm.FcmPushHandler

class FcmService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        remoteMessage ?: return
        Logger.withTag("rgpush").info("id ${remoteMessage.messageId} " +
                "from ${remoteMessage.from} " +
                "to ${remoteMessage.to} " +
                "collapseKey ${remoteMessage.collapseKey}")

        // A message without an extra key still reaches the handler, but with an empty string.
        val json = remoteMessage.data["extra"] ?: ""
        AppContext.executor.execute {
            if (!AppContext.getLoginState().isLoggedIn) {
                return@execute
            }
            AppContext.getDebugLog().log(remoteMessage.messageId)
            FcmPushHandler.handle(this, json)
        }
    }

    override fun onNewToken(token: String?) {
        token ?: return
        AppContext.executor.execute {
            Logger.withTag("rgpush").debug("received fcm $token")
            // The token is stored before the login check, so it is kept even while logged out.
            AppContext.getPrefs().put("fcmPushRegId", token)
            if (!AppContext.getLoginState().isLoggedIn) {
                return@execute
            }

            AppContext.getDebugLog().flush()
        }
    }
}
