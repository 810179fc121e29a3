package com.weltatix.jike.core

import com.weltatix.jike.core.log.Logger

/** The older code's log line, written through [Logger]. */
object AppLog {
    @JvmStatic
    fun log(msg: String?) = Logger.log(msg)

    @JvmStatic
    fun e(msg: String?) = Logger.e(msg)
}
