/*
 * Posts a delayed callback that fires one minute after the last restart and, while the lifecycle
 * is resumed, listens for battery-change broadcasts. onResume registers the receiver and arms the
 * timer; onPause cancels the timer and unregisters the receiver. The receiver cancels the timer
 * whenever power is reported and restarts it only on the change to battery. Callers use
 * restartTimer to push the deadline back.
 */
package com.weltatix.jike.library.scan.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.camera2.CameraLog
import app.util.ReceiverUtils
import java.util.concurrent.TimeUnit

/**
 * Finishes an activity after a period of inactivity if the device is on battery power.
 */
class InactivityTimer(private val context: Context, inactiveCallback: () -> Unit) : LifecycleObserver {
    /**
     * Handler() with no looper argument binds to the constructing thread's looper, so construction
     * needs a thread that has one, such as the main thread.
     */
    private val handler = Handler()
    private val powerReceiver = PowerStatusReceiver()
    private var receiverRegistered = false

    private val finishRunnable = Runnable {
        CameraLog.debug("Finishing context due to inactivity")
        inactiveCallback()
    }

    private fun cancelPendingFinish() {
        handler.removeCallbacks(finishRunnable)
    }

    fun restartTimer() {
        cancelPendingFinish()
        // Removing the callback first keeps at most one pending finish, so each call restarts the
        // full delay instead of queuing a second one.
        handler.postDelayed(finishRunnable, INACTIVITY_DELAY_MS)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (receiverRegistered) {
            CameraLog.info("PowerStatusReceiver was already registered?")
        } else {
            // Battery-changed is a sticky broadcast, so the receiver gets the current plug state
            // right after registering and can cancel the timer armed below if power is connected.
            ReceiverUtils.registerReceiverSafely(context, powerReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            receiverRegistered = true
        }

        restartTimer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        cancelPendingFinish()
        if (receiverRegistered) {
            ReceiverUtils.unregisterReceiverSafely(context, powerReceiver)
            receiverRegistered = false
        } else {
            CameraLog.info("PowerStatusReceiver was never registered?")
        }
    }

    private inner class PowerStatusReceiver : BroadcastReceiver() {
        /**
         * Starts as true so that a first broadcast showing battery power counts as a change to
         * battery and restarts the timer.
         */
        private var wasPlugged = true
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                // EXTRA_PLUGGED is 0 on battery and a positive source value when plugged; a
                // missing extra defaults to -1, which is also treated as unplugged.
                val unplugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0
                if (unplugged && wasPlugged) {
                    // Started to run on battery
                    restartTimer()
                } else if (!unplugged) {
                    // Running on power... cancel stay alive timer if there is any
                    cancelPendingFinish()
                }
                // On battery, only a change to battery restarts the timer. Any broadcast reporting
                // power cancels it.
                wasPlugged = !unplugged
            }
        }
    }

    companion object {

        private val INACTIVITY_DELAY_MS = TimeUnit.MINUTES.toMillis(1)
    }
}
