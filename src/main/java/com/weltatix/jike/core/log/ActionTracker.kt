package com.weltatix.jike.core.log

/** The older receivers' action log: each action they handle goes to the app's log. */
object ActionTracker {

    @JvmStatic
    fun track(action: String) = Logger.log(action)
}
