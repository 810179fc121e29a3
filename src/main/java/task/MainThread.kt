package task

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs [block] on the main thread, after what is already queued there.
 */
fun runDelayed(block: () -> Unit) {
    mainHandler.post(block)
}
