/*
 * Finishes the owning activity after one minute on battery power, driven by lifecycle events. On
 * resume it registers for battery broadcasts and starts the timeout; on pause it cancels the
 * timeout and unregisters, with the registered flag keeping register and unregister paired. While
 * the device is plugged in, each battery broadcast cancels the pending timeout, and a change back
 * to battery starts a fresh minute.
 */
package io.belvinor.android.scan

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.TimeUnit
import logging.AppLogger

class InactivityTimer(private val context: Context) : LifecycleObserver {
    /**
     * The no-argument Handler posts to the Looper of the thread that constructs this object, so
     * the timeout runs there.
     */
    private val handler = Handler()
    // The timeout finishes the activity behind the context, if it is one.
    private val timeoutRunnable = Runnable { (context as? Activity)?.finish() }
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Starts as true so that the first broadcast reporting battery power restarts the timeout.
        private var wasPlugged = true

        override fun onReceive(context: Context, intent: Intent) {
            // EXTRA_PLUGGED is 0 on battery. A change to battery restarts the timeout, power cancels it.
            val unplugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0
            if (unplugged && wasPlugged) restartTimeout() else if (!unplugged) cancelTimeout()
            wasPlugged = !unplugged
        }
    }

    private var registered = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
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

    /**
     * Removing before posting keeps at most one pending timeout, so each call starts a full minute
     * again.
     */
    fun restartTimeout() {
        cancelTimeout()
        handler.postDelayed(timeoutRunnable, timeoutMillis)
    }

    companion object {
        private val timeoutMillis = TimeUnit.MINUTES.toMillis(1L)
    }
}
