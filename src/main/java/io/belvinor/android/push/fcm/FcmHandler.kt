package io.belvinor.android.push.fcm

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import push.PushClient2
import push.PushManager

/** The FCM push channel: Firebase Messaging's token and messages reach the push manager through FcmService. */
class FcmHandler(context: Context) : PushClient2(context) {

    override fun start() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> PushManager.onRegIdReceived("FCM", token) }
    }

    override fun stop() {
        FirebaseMessaging.getInstance().deleteToken()
    }

    override fun getRegId(): String = PushManager.getPreferenceString("reg_id_fcm")

    companion object {
        /** FCM's messages count only while FCM is the channel that the push manager runs. */
        @JvmStatic
        fun isEnabled(): Boolean = PushManager.getVendor() == "FCM"
    }
}
