/*
 * Registers a JPushHandler under the name "JPUSH" with PushManager at provider start-up.
 */
package io.belvinor.android.push.jiguang

import android.content.Context
import com.rennotix.condom.CondomContext
import io.belvinor.android.push.core.IPushProvider
import io.belvinor.android.push.core.PushManager

/**
 * 极光推送初始化
 */
class JPushProvider : IPushProvider() {
    override fun initPush(context: Context) {
        // The handler gets the context wrapped by CondomContext with the tag "JPUSH_main", not the
        // raw context.
        PushManager.register("JPUSH", JPushHandler(CondomContext.wrap(context, "JPUSH_main")))
    }
}
