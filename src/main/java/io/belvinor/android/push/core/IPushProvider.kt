/*
 * Base for push providers: on onCreate it runs initPush and logs the class name, but only inside
 * the target process.
 */
package io.belvinor.android.push.core

import android.content.Context
import push.PushLogger
import push.PushUtils

abstract class IPushProvider : BaseProvider() {
    override fun onCreate(): Boolean {
        context?.let { context ->
            if (PushUtils.isInProcess(context, PushUtils.getTargetProcessName(context))) {
                initPush(context)
                PushLogger.logInfo("init ${javaClass.name}")
            }
        }
        return true
    }

    abstract fun initPush(context: Context)
}
