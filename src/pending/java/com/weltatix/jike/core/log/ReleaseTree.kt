/*
 * Release log sink: verbose, debug, info and assert messages are dropped, and all other priorities
 * go to the error reporter.
 */
package com.weltatix.jike.core.log

import android.util.Log
import androidx.annotation.Keep
import com.weltatix.jike.core.AppContext

// 上报 release 环境下的错误，但忽略日志
open class ReleaseTree : c.a.a_2.b_2() {

    /**
     * Without a throwable, the message is wrapped in ReleaseLogException so it can still be
     * reported.
     */
    override fun a(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.VERBOSE, Log.DEBUG, Log.INFO, Log.ASSERT -> return
            else -> AppContext.errorReporter().report(t ?: ReleaseLogException(message))
        }

    }

    @Keep
    private class ReleaseLogException(message: String) : Exception(message)
}
