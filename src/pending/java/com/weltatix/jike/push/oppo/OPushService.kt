/*
 * Overrides three a callbacks of PushService. Each one calls the base version first and then logs
 * the message under the "rgpush" tag.
 */
package com.weltatix.jike.push.oppo

import android.content.Context
import com.coloros.mcssdk.PushService
import com.coloros.mcssdk.e.a_2
import com.coloros.mcssdk.e.b_2
import com.coloros.mcssdk.e.d
import com.weltatix.jike.core.log.Logger

class OPushService : PushService() {

    override fun a(context: Context?, message: b_2?) {
        super.a(context, message)
        // Known command results need no handling besides logging
        when (message?.a()) {
            12289 -> {
            }
            12300 -> {
            }
            12299 -> {
            }
            12304 -> {
            }
        }
        // This log line runs for every code, listed or not; with a null message both values print
        // as null.
        Logger.tag("rgpush").log("command ${message?.a()} content ${message?.c()}")
    }

    override fun a(context: Context?, message: a_2?) {
        super.a(context, message)
        Logger.tag("rgpush").log("app message ${message?.a()}")
    }

    override fun a(context: Context?, message: d?) {
        super.a(context, message)
        Logger.tag("rgpush").log("spt data message ${message?.a()}")
    }
}
