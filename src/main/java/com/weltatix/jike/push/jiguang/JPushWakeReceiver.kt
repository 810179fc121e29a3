/*
 * Logs the wake type passed to onWake and does nothing else; JPushPlatform lists it among its
 * receivers.
 */
package com.weltatix.jike.push.jiguang

import android.content.Context
import cn.jpush.android.service.WakedResultReceiver
import com.weltatix.jike.core.log.Logger

class JPushWakeReceiver : WakedResultReceiver() {
    override fun onWake(context: Context?, wakeType: Int) {
        Logger.info("wake type $wakeType")
    }
}
