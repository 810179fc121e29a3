/*
 * Push initializer that registers a JiguangPush client under the key JPUSH, built not on the given
 * context directly but on one wrapped by CondomContext with the tag JPUSH_main.
 */
package io.belvinor.android.push.jiguang

import android.content.Context
import androidx.annotation.Keep
import com.rennotix.condom.CondomContext
import app.push.jiguang.JiguangPush
import push.PushInitializer
import push.PushManager2

@Keep
class JPushInitializer : PushInitializer {

    override fun initialize(context: Context) {
        val ctx = CondomContext.wrap(context, "JPUSH_main")
        PushManager2.registerClient(
            "JPUSH",
            JiguangPush(ctx)
        )
    }

}
