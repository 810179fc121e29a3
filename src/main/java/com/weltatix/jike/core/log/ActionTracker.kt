package com.weltatix.jike.core.log

/** The older code's debug trace, written through [Logger]. */
object ActionTracker {
    @JvmStatic
    fun debug(msg: String?, vararg args: Any?) = Logger.debug(msg, *args)
}
