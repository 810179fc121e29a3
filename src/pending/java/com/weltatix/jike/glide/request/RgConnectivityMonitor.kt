/*
 * Listens for connectivity broadcasts while started and calls the listener only when the connected
 * state flips. onStart registers the receiver, and onStop and onDestroy unregister it. The
 * registered flag makes repeated calls do nothing. register seeds isConnected, and the receiver
 * compares each new reading against it.
 */
package com.weltatix.jike.glide.request

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.bumptech.glide.manager.ConnectivityMonitor
import com.bumptech.glide.util.Preconditions
import com.weltatix.jike.core.util.ReceiverHelper
import io.belvinor.android.log.Logger

class RgConnectivityMonitor(
        private val context: Context,
        private val listener: ConnectivityMonitor.ConnectivityListener
) : ConnectivityMonitor {
    companion object {
        private const val TAG = "RgConnectivityMonitor"
    }

    var isConnected = false
    private var registered = false
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The old value is kept so that a repeated state, such as connected then connected
            // again, fires no callback.
            val wasConnected = isConnected
            isConnected = isNetworkConnected(context)
            if (wasConnected != isConnected) {
                Logger.tag(TAG).debug("connectivity changed, isConnected: $isConnected")
                listener.onConnectivityChanged(isConnected)
            }
        }
    }

    private fun register() {
        if (registered) {
            return
        }
        // Reading before registering means the first broadcast is compared with the current state,
        // not the false default or a value left over from before onStop.
        isConnected = isNetworkConnected(context)
        ReceiverHelper.register(context, connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registered = true
    }

    private fun unregister() {
        if (!registered) {
            return
        }
        ReceiverHelper.unregister(context, connectivityReceiver)
        registered = false
    }

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = Preconditions.checkNotNull(
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // If the lookup throws, the error is logged and true is returned, so a failure counts as
        // connected.
        val networkInfo: NetworkInfo? = try {
            connectivityManager.activeNetworkInfo
        } catch (e: Throwable) {
            Logger.tag(TAG).error("Failed to determine connectivity status when connectivity changed", e)
            return true
        }
        // A null active network counts as disconnected.
        return networkInfo != null && networkInfo.isConnected
    }

    override fun onDestroy() {
        Logger.tag(TAG).debug("onDestroy")
        unregister()
    }

    override fun onStart() {
        Logger.tag(TAG).debug("onStart")
        register()
    }

    override fun onStop() {
        Logger.tag(TAG).debug("onStop")
        unregister()
    }
}
