/*
 * Runs onUpdate on the main thread while the owner is started: onStart posts the task to run right
 * away, each run posts itself again after intervalMillis, and onStop removes the pending post,
 * which ends the chain.
 */
package com.weltatix.jike.ui.activity

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 页面处于 start 状态时，按固定间隔执行 [onUpdate]
 */
private class ActivityPollingObserver(
    val intervalMillis: Long,
    val onUpdate: () -> Unit
) : DefaultLifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())
    private val pollTask = object : Runnable {
        override fun run() {
            onUpdate()
            // The task reschedules itself after onUpdate returns, so the gap is counted from the
            // end of each run.
            handler.postDelayed(this, intervalMillis)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        handler.post(pollTask)
    }

    override fun onStop(owner: LifecycleOwner) {
        handler.removeCallbacks(pollTask)
    }
}
