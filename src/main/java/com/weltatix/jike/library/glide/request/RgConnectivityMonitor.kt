/*
 * Glide connectivity monitor that watches CONNECTIVITY_ACTION broadcasts while started. onStart
 * registers the receiver, and onStop or onDestroy unregisters it. The receiver notifies the
 * listener only when the connected state flips.
 */
package com.weltatix.jike.library.glide.request

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.bumptech.glide.manager.ConnectivityMonitor
import com.bumptech.glide.util.Preconditions
import app.logging.LogForest
import app.util.ReceiverUtils

/**
 * Monitor for watching the connectivity of the device.
 *
 * Listeners will be notified when the connectivity of the device changes.
 */
class RgConnectivityMonitor constructor(context: Context, private val listener: ConnectivityMonitor.ConnectivityListener) : ConnectivityMonitor {

    private val context: Context = context
    /**
     * Last sampled state; the receiver compares each new reading against it.
     */
    var isConnected = false
    /**
     * Makes register and unregister idempotent, so repeated onStart or onStop calls do nothing
     * extra.
     */
    private var isRegistered: Boolean = false

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val wasConnected = isConnected
            isConnected = isNetworkConnected(context)
            // Example: the stored state is true and the new reading is false, so the listener gets
            // false once; a second false reading triggers nothing.
            if (wasConnected != isConnected) {
                LogForest.tag(TAG).debug("connectivity changed, isConnected: $isConnected")
                listener.onConnectivityChanged(isConnected)
            }
        }
    }

    private fun register() {
        if (isRegistered) {
            // Already registered.
            return
        }

        // Sampling before registering sets the baseline, so the first broadcast reports only a
        // real change.
        isConnected = isNetworkConnected(context)
        ReceiverUtils.registerReceiverSafely(context, connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        isRegistered = true
    }

    private fun unregister() {
        if (!isRegistered) {
            // Already unregistered.
            return
        }

        ReceiverUtils.unregisterReceiverSafely(context, connectivityReceiver)
        isRegistered = false
    }

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = Preconditions.checkNotNull(context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val activeNetInfo: NetworkInfo?
        try {
            activeNetInfo = connectivityManager.activeNetworkInfo
        } catch (th: Throwable) {
            // Returning true here can flip isConnected and notify the listener even though no
            // network was confirmed.
            LogForest.tag(TAG).error("Failed to determine connectivity status when connectivity changed", th)
            // Assume connected when the status can't be read.
            return true
        }
        // No active network gives null, which compares unequal to true and so yields false.
        return activeNetInfo?.isConnected == true
    }

    override fun onDestroy() {
        LogForest.tag(TAG).debug("onDestroy")
        unregister()
    }

    override fun onStart() {
        LogForest.tag(TAG).debug("onStart")
        register()
    }

    override fun onStop() {
        LogForest.tag(TAG).debug("onStop")
        unregister()
    }

    companion object {
        private const val TAG = "RgConnectivityMonitor"
    }

}
