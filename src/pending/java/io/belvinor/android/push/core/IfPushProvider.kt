/*
 * Provider that initializes PushManager with the context during start-up.
 */
package io.belvinor.android.push.core

import android.content.Context

class IfPushProvider : IPushProvider() {
    override fun initPush(context: Context) {
        PushManager.init(context)
    }
}
