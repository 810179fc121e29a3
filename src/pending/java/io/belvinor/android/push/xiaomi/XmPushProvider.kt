/*
 * Registers a XiaomiPushCallback under the key "XIAOMI" with PageAdapter on every initPush call,
 * without any device support check.
 */
package io.belvinor.android.push.xiaomi

import android.content.Context
import io.belvinor.android.push.core.IPushProvider
import io.belvinor.android.push.core.PageAdapter

class XmPushProvider : IPushProvider() {
    override fun initPush(context: Context) {
        PageAdapter.register(
            "XIAOMI",
            XiaomiPushCallback(context)
        )
    }
}
