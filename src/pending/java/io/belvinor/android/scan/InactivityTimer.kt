package io.belvinor.android.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.TimeUnit
import logging.AppLogger

class InactivityTimer(private val context: Context) : LifecycleObserver {
    private lateinit var handler: Handler
    private lateinit var timeoutRunnable: Runnable
    private lateinit var batteryReceiver: BroadcastReceiver

    private var registered = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The flag keeps registering and unregistering paired, so a repeated resume or pause logs
        // instead. Unregistering a receiver that is not registered throws.
        if (registered) {
            AppLogger.log("PowerStatusReceiver was already registered?")
        } else {
            context.registerReceiver(batteryReceiver, IntentFilter("android.intent.action.BATTERY_CHANGED"))
            registered = true
        }
        restartTimeout()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // The timeout is cancelled on pause, so it cannot fire while paused.
        cancelTimeout()
        if (registered) {
            context.unregisterReceiver(batteryReceiver)
            registered = false
        } else {
            AppLogger.log("PowerStatusReceiver was never registered?")
        }
    }

    private fun cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable)
    }

    fun restartTimeout() {
        // Removing first keeps at most one pending timeout, so each call restarts the full minute.
        cancelTimeout()
        handler.postDelayed(timeoutRunnable, timeoutMillis)
    }

    companion object {
        /**
         * 60,000 ms.
         */
        private val timeoutMillis = TimeUnit.MINUTES.toMillis(1L)
    }
}
