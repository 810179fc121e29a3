/*
 * Shows a slow-loading hint when loading has not been cancelled within 5 seconds of scheduleHint,
 * and clears it through showHint(null).
 */
package app.evronex

import android.os.Handler
import android.view.View
import com.jakewharton.rxbinding2.view.RxView as RxViews

abstract class SlowLoadHint(view: View) {
    abstract fun showHint(hint: String?)

    private val handler = Handler()
    private val hideRunnable = Runnable { showSlowHint() }

    private fun showSlowHint() {
        showHint("加载较慢？")
    }

    fun scheduleHint() {
        // Rescheduling restarts the full 5 s wait. A detach of the view also drops the pending
        // hint.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 5000)
    }

    fun cancelHint() {
        handler.removeCallbacks(hideRunnable)
        showHint(null)
    }

    init {
        // view 发出事件时取消待显示的提示
        RxViews.detaches(view)
            .doOnNext { handler.removeCallbacks(hideRunnable) }.subscribe()
    }
}
