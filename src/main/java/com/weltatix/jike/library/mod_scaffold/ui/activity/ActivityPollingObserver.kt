/*
 * Runs onUpdate on the main thread once right after onStart and then every intervalMillis until
 * onStop, because the posted runnable reschedules itself and onStop removes that same runnable
 * instance.
 */
package com.weltatix.jike.library.mod_scaffold.ui.activity

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ActivityPollingObserver(
    val intervalMillis: Long,
    val onUpdate: () -> Unit
) : DefaultLifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())
    private val pollingTask = object : Runnable {
        override fun run() {
            onUpdate()
            handler.postDelayed(this, intervalMillis)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        handler.post(pollingTask)
    }

    override fun onStop(owner: LifecycleOwner) {
        handler.removeCallbacks(pollingTask)
    }
}
