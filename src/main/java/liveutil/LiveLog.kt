/*
 * One shared instance, reached through get(), writes info and error lines to logcat under a single
 * tag.
 */
package liveutil

import android.util.Log

/** The live chat's log (logcat, tag "LiveChat"). */
class LiveLog private constructor() {
    fun i(message: String) {
        Log.i("LiveChat", message)
    }

    fun e(message: String, e: Throwable) {
        Log.e("LiveChat", message, e)
    }

    companion object {
        private val instance = LiveLog()

        fun get() = instance
    }
}
