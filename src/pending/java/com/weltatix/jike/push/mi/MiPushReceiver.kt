/*
 * Receives Xiaomi push callbacks and forwards them to the push service on the task service. The a
 * overload taking a command message stores a registration ID only for a successful register
 * command. The a overload taking a message reports an arrival, and b reports a click; both pass
 * the message's c() and g() values on to the matching handle call.
 */
package com.weltatix.jike.push.mi

import android.content.Context
import com.weltatix.jike.core.Global
import com.weltatix.jike.core.log.Logger
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class MiPushReceiver : PushMessageReceiver() {

    override fun a(context: Context, miPushCommandMessage: MiPushCommandMessage) {
        val command = miPushCommandMessage.command
        val list = miPushCommandMessage.commandArguments
        // A null or empty argument list leaves key null; otherwise the first argument is the value
        // stored under mipushRegId.
        var key: String? = null
        if (list != null && list.size > 0) {
            key = list[0]
        }
        if ("register" == command) {
            val resultCode = miPushCommandMessage.resultCode
            // Only result code 0 stores and announces the ID; any other code, and any command
            // other than register, is dropped without a log.
            if (resultCode == 0L) {
                Logger.tag("rgpush").debug("onReceiveRegisterResult: $key")
                Global.taskService().execute {
                    Global.storeService().put("mipushRegId", key)
                    Global.pushService().onRegIdChanged()
                }
            }
        }
    }

    override fun a(context: Context, miPushMessage: MiPushMessage) {
        Logger.tag("rgpush").debug(miPushMessage.toString())
        Global.taskService().execute {
            // onMessageArrived receives the whole message before handleNotificationArrived gets
            // the two extracted values.
            Global.pushService().onMessageArrived(miPushMessage)
            Global.pushService().handleNotificationArrived(context, miPushMessage.c(), miPushMessage.g())
        }
    }

    override fun b(context: Context, miPushMessage: MiPushMessage) {
        Logger.tag("rgpush").debug(miPushMessage.toString())
        Global.taskService().execute {
            Global.pushService().onMessageClicked(miPushMessage)
            Global.pushService().handleNotificationClicked(context, miPushMessage.c(), miPushMessage.g())
        }
    }

}
