/*
 * Handles JPush broadcasts by action. A registration broadcast stores the new ID and tells the
 * push service. A message broadcast hands its extra payload to the push service. A connection
 * broadcast is only logged, and any other action is ignored.
 */
package com.weltatix.jike.push.jiguang

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.weltatix.jike.core.Global
import com.weltatix.jike.core.log.Logger

class JPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras

        if ("cn.jpush.android.intent.REGISTRATION" == intent.action) {
            // A missing bundle or ID yields an empty string, which is still stored and announced.
            val regId = bundle?.getString("cn.jpush.android.REGISTRATION_ID") ?: ""
            Logger.tag("rgpush").debug("jiguang push client id $regId")
            Global.taskService().execute {
                Global.storeService().put("jpushRegId", regId)
                Global.pushService().onRegIdChanged()
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED" == intent.action) {
            val message = bundle?.getString("cn.jpush.android.EXTRA") ?: ""
            Logger.tag("rgpush").debug("receive data: $message")
            // Runs on the task service with onMessageArrived first and handleMessage second, both
            // given the same payload string.
            Global.taskService().execute {
                Global.pushService().onMessageArrived(message)
                Global.pushService().handleMessage(context, message)
            }
        } else if ("cn.jpush.android.intent.CONNECTION" == intent.action) {
            val connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false)
            Logger.tag("rgpush").info("connected state change to $connected")
        }

    }
}
