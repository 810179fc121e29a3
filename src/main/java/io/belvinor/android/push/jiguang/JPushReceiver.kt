/*
 * Broadcast receiver that handles Jiguang intents by action. Registration IDs are stored and
 * reported on the main thread, custom message extras go to PushManager2.onMessageReceived, and
 * connection changes are only logged. Intents with any other action are ignored.
 */
package io.belvinor.android.push.jiguang

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import push.PushLogger
import push.PushManager2

class JPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        if ("cn.jpush.android.intent.REGISTRATION" == intent.action) {
            // A missing registration id becomes an empty string and, unlike in the Meizu receiver,
            // is still stored and reported.
            val regId = bundle?.getString("cn.jpush.android.REGISTRATION_ID") ?: ""
            PushLogger.logInfo("jiguang push reg id: $regId")
            PushManager2.postToMain {
                PushManager2.putPreference("reg_id_jiguang", regId)
                PushManager2.onRegIdReceived("JPUSH", regId)
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED" == intent.action) {
            val bundleContent = bundle?.getString("cn.jpush.android.EXTRA") ?: ""
            PushLogger.logInfo("receive data: $bundleContent")
            // Runs directly in onReceive rather than being posted to the main thread, and a
            // missing extra is passed on as an empty string.
            PushManager2.onMessageReceived(context, bundleContent)
        } else if ("cn.jpush.android.intent.CONNECTION" == intent.action) {
            val connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false)
            PushLogger.logDebug("connected state change to $connected")
        }
    }
}
