/*
 * Tracks network connectivity from Wi-Fi state broadcasts and announces only changes. On a change
 * it posts a `ToggleState` on the bus and notifies `NetworkUtil` listeners.
 */
package com.weltatix.jike.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import app.common.BusManager
import app.device.NetworkChecker
import api.url.ToggleState
import app.util.NetworkUtil

class WifiReceiver : BroadcastReceiver() {
    private var wifiConnected: Boolean? = null
    private var lastWifiConnected: Boolean? = null
    override fun onReceive(context: Context, intent: Intent) {
        // 第一次收到广播时只记录状态，不发通知
        val firstReceivedBroadcast = wifiConnected != null
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
            // Other actions leave the stored state untouched, so they can never trigger a
            // notification.
            wifiConnected = NetworkChecker.isNetworkConnected(context)
        }
        // For example, a stored false followed by true posts `ToggleState(true)`, while a repeated
        // true posts nothing.
        if (firstReceivedBroadcast && wifiConnected != lastWifiConnected) {
            BusManager.post(ToggleState(wifiConnected!!))
            NetworkUtil.notifyListeners(wifiConnected!!)
        }
        lastWifiConnected = wifiConnected
    }
}
