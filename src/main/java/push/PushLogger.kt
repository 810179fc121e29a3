package push

import android.util.Log

/**
 * Log of the push SDK, under the tag "IfPush".
 */
object PushLogger {
    private const val TAG = "IfPush"

    /** The logger itself, for callers that reach it as `PushLogger.instance`. */
    @JvmStatic
    val instance: PushLogger
        get() = this

    fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    fun logWarn(message: String) {
        Log.w(TAG, message)
    }

    fun logError(message: String? = null, t: Throwable? = null) {
        Log.e(TAG, message ?: t?.message ?: "", t)
    }
}
