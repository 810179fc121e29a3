/*
 * Separates single from double clicks on the main thread: a click schedules onSingleClick 250 ms
 * later, and another click within 250 ms cancels it and calls onDoubleClick instead.
 */
package app.evronex

import android.os.Handler
import android.os.Looper

internal abstract class DoubleClickDetector {
    private val handler = Handler(Looper.getMainLooper())
    private var lastClickTime = 0L
    private val dispatchRunnable = Runnable { onSingleClick() }

    fun cancel() {
        handler.removeCallbacks(dispatchRunnable)
    }

    fun onClick() {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            handler.removeCallbacks(dispatchRunnable)
            onDoubleClick()
        } else {
            handler.postDelayed(dispatchRunnable, DOUBLE_CLICK_INTERVAL)
        }
        // Stored on every click, so with clicks at 0, 100 and 200 ms the second and third both
        // count as double clicks.
        lastClickTime = currentClickTime
    }

    protected abstract fun onSingleClick()

    protected abstract fun onDoubleClick()

    companion object {
        private const val DOUBLE_CLICK_INTERVAL = 250L
    }
}
