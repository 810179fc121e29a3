/*
 * Registers an HmsHandler under the name "HMS" with PushManager when provider start-up runs.
 */
package io.belvinor.android.push.huawei

import android.content.Context
import io.belvinor.android.push.core.IPushProvider
import io.belvinor.android.push.core.PushManager

/**
 * 华为推送初始化
 */
class HwPushProvider : IPushProvider() {
    override fun initPush(context: Context) {
        PushManager.register("HMS", HmsHandler(context))
    }
}
