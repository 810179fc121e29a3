/*
 * Handles two broadcast actions and ignores any others. On a token refresh it stores the token in
 * preferences under "fcmPushRegId", then calls the push component's refreshToken. On a received
 * message it removes the message by id, logs the fields, and forwards a non-empty "extra" payload
 * as a PUSH_HANDLE intent.
 */
package com.weltatix.jike.push.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.weltatix.jike.core.AppConfig
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.util.IntentUtils

class FcmPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if ("com.weltatix.jike.action.FCM_REFRESH_TOKEN" == action) {
            val token = intent.getStringExtra("token")
            Logger.d("token %s", token)
            AppConfig.prefs().putString("fcmPushRegId", token)
            AppConfig.push().refreshToken()
        } else if ("com.weltatix.jike.action.FCM_MESSAGE_RECEIVED" == action) {
            val id = intent.getStringExtra("id")
            // removeMessage runs only when the intent carries an id; a missing id skips it.
            id?.apply {
                AppConfig.push().removeMessage(this)
            }
            val title = intent.getStringExtra("title")
            val text = intent.getStringExtra("text")
            val extra = intent.getStringExtra("extra")
            Logger.d("title %s text %s id %s extra %s", title, text, id, extra)

            // TextUtils.isEmpty is true for both null and "", so a message with no "extra" is
            // logged but never forwarded.
            if (!TextUtils.isEmpty(extra)) {
                //处理消息体
                val push = Intent("com.weltatix.jike.action.PUSH_HANDLE")
                // Only the extra payload is forwarded; title and text go to the log alone.
                push.putExtra("pushContent", extra)
                IntentUtils.send(context, push)
            }
        }
    }

    companion object
}
