/*
 * Drops debug messages and sends errors to Android's error log under one tag.
 */
package logging

import android.util.Log

object SsoLogger {

    fun debug(msg: String) {
        // 不输出调试日志
    }

    fun logError(msg: String = "", t: Throwable? = null) {
        Log.e("jksso", msg, t)
    }
}
