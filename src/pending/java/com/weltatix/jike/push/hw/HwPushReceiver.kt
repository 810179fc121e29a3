/*
 * Receives Huawei push callbacks. A new token is logged and handed to TokenRegisterTask on the app
 * executor, off the callback thread. Push-state changes are only logged.
 */
package com.weltatix.jike.push.hw

import android.content.Context
import com.huawei.hms.support.api.push.PushReceiver
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.log.Logger

class HwPushReceiver : PushReceiver() {

    override fun onToken(context: Context, token: String) {
        val logger = Logger.withTag("rgpush")
        logger.log("onToken $token")
        AppContext.executor().execute(TokenRegisterTask(token))
    }

    override fun onPushState(context: Context, state: Boolean) {
        Logger.withTag("rgpush").log("onPushState $state")
    }
}
