package com.weltatix.jike.core.log

/** The older code's action log and debug trace: each goes to the app's log through [Logger]. */
object ActionTracker {

    @JvmStatic
    fun track(action: String) = Logger.log(action)

    @JvmStatic
    fun debug(msg: String?, vararg args: Any?) = Logger.debug(msg, *args)
}
