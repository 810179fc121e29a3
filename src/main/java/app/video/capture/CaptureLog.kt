/*
 * Debug and error helpers that add the current thread's name. They act only when the private
 * ENABLE flag, false by default, is true.
 */
package app.video.capture

object CaptureLog {
    private var ENABLE = false

    fun d(message: String) {
        if (ENABLE) {
            val text = message + " --- " + Thread.currentThread().name
        }
    }

    fun e(message: String, throwable: Throwable? = null) {
        if (ENABLE) {
            val text = message + " --- " + Thread.currentThread().name
        }
    }
}
