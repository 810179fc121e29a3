package com.weltatix.jike.core.log

/** The older code's action log, debug trace and errors: each goes to the app's log through [Logger]. */
object ActionTracker {

    @JvmStatic
    fun track(action: String) = Logger.log(action)

    @JvmStatic
    fun debug(msg: String?, vararg args: Any?) = Logger.debug(msg, *args)

    @JvmStatic
    fun error(msg: String?) = Logger.error(msg)
}
