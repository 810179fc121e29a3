/*
 * Stores the Huawei push token in preferences, then asks the push helper to sync it.
 */
package com.weltatix.jike.push.hw

import com.weltatix.jike.core.AppContext

internal class TokenRegisterTask(private val token: String) : Runnable {
    override fun run() {
        AppContext.preferences().put("hwpushRegId", token)
        AppContext.pushHelper().syncToken()
    }
}
