/*
 * Jiguang wake receiver that only logs the wake type it receives, at debug level.
 */
package io.belvinor.android.push.jiguang

import android.content.Context
import cn.jpush.android.service.WakedResultReceiver
import push.PushLogger

class JPushWakeReceiver : WakedResultReceiver() {

    override fun onWake(context: Context, type: Int) {
        PushLogger.logDebug("wake type $type")
    }

}
