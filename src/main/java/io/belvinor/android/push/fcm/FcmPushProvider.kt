/*
 * Registers an FcmHandler under the name "FCM" with PushManager when provider start-up runs.
 */
package io.belvinor.android.push.fcm

import android.content.Context
import io.belvinor.android.push.core.IPushProvider
import push.PushManager

/**
 * Google 推送初始化
 */
class FcmPushProvider : IPushProvider() {
    override fun initPush(context: Context) {
        PushManager.registerClient("FCM", FcmHandler(context))
    }
}
