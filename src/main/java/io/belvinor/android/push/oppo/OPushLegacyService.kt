/*
 * Receives data messages through the Heytap compatible callback service and only logs their
 * content; nothing is forwarded to PushManager.
 */
package io.belvinor.android.push.oppo

import android.content.Context
import androidx.annotation.Keep
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService
import push.PushLogger

@Keep
class OPushLegacyService : CompatibleDataMessageCallbackService() {
    override fun processMessage(context: Context, message: DataMessage) {
        PushLogger.logInfo("data message " + message.content)
    }
}
