package vd

import android.util.Log

/** The live room's log (logcat, tag "Live"). */
class LiveLogger private constructor() {
    fun log(message: String) {
        Log.i("Live", message)
    }

    companion object {
        private val instance = LiveLogger()

        fun get() = instance
    }
}
