/*
 * Handles callbacks from the Getui push SDK service. A new client id is saved to preferences and
 * then binding is started. Each transmitted payload is decoded to text and passed to whichever
 * service the push-handle action resolves to. The online state is only logged, and the other
 * callbacks do nothing.
 */
package com.weltatix.jike.push.gt

import android.content.Context
import android.content.Intent
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.log.ActionTracker
import com.weltatix.jike.core.util.IntentResolver

class PushIntentService : GTIntentService() {

    override fun onReceiveServicePid(context: Context, pid: Int) {

    }

    override fun onReceiveClientId(context: Context, clientId: String) {
        ActionTracker.debug("gt push client id %s", clientId)
        AppContext.preferences().put(PushKeys.Companion.clientIdKey(), clientId)
        AppContext.pushBinder().bind()
    }

    override fun onReceiveMessageData(context: Context, gtTransmitMessage: GTTransmitMessage) {
        // Bytes that are not valid UTF-8 become replacement characters rather than causing an
        // error.
        val data = String(gtTransmitMessage.payload, Charsets.UTF_8)
        ActionTracker.debug("receive message data: %s", data)
        val intent = IntentResolver.resolve(context, Intent("com.weltatix.jike.action.PUSH_HANDLE"))
        // When no service resolves for the action, the message is dropped without being logged.
        if (intent != null) {
            intent.putExtra("pushContent", data)
            try {
                context.startService(intent)
            } catch (ignored: SecurityException) {
                // starting the service may be refused; the message is dropped
            }

        }
    }

    override fun onReceiveOnlineState(context: Context, isOnline: Boolean) {
        ActionTracker.debug("onReceiveOnlineState %s", isOnline)
    }

    override fun onReceiveCommandResult(context: Context, gtCmdMessage: GTCmdMessage) {
        // ignore
    }
}
