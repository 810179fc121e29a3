/*
 * Keeps a process-wide list of Boolean listeners and pushes connectivity changes to them. It also
 * answers connectivity and Wi-Fi SSID queries through system services taken from the global app
 * context, which must be set before any call.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import app.device.NetworkChecker
import app.logging.LogForest
import app.logging.error
import functional.Consumer
import io.reactivex.Observable

object NetworkUtil {
    private val listeners = ArrayList<Consumer<Boolean>>()
    private var connectivityManager: ConnectivityManager? = null

    private var ssidCache: String = ""

    private var lastSsid: String = ""

    @JvmStatic
    fun addListener(listener: Consumer<Boolean>) {
        listeners.add(listener)
    }

    @JvmStatic
    private fun getConnectivityManager(): ConnectivityManager {
        if (connectivityManager == null) {
            connectivityManager = ContextCompat.getSystemService(app, ConnectivityManager::class.java)
        }
        return connectivityManager!!
    }

    @JvmStatic
    fun getWifiSsid(): String {
        if (!hasWifiPermission()) return ""

        // The SSID is read only while nothing is cached; once a non-empty value is stored, it is
        // returned for the rest of the process, even after the network changes.
        if (lastSsid.isEmpty()) {
            val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            wifiInfo?.run {
                try {
                    lastSsid = ssid
                } catch (ignore: Exception) {
                }
            }
        }

        return lastSsid
    }

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        // An exception from the manager is logged and counted as connected, while a missing active
        // network counts as not connected.
        return try {
            getConnectivityManager().activeNetworkInfo?.isConnected ?: false
        } catch (e: Exception) {
            LogForest.error(null, e)
            true
        }
    }

    @JvmStatic
    fun hasWifiPermission(): Boolean {
        return NetworkChecker.isNetworkConnected(app)
    }

    @JvmStatic
    fun notifyListeners(connected: Boolean) {
        // With no scheduler, fromIterable delivers on the calling thread, one listener at a time,
        // in list order.
        Observable.fromIterable(listeners)
                .subscribe { notifyListener(connected, it) }
    }

    @JvmStatic
    private fun notifyListener(connected: Boolean, listener: Consumer<Boolean>) {
        listener.accept(connected)
    }

    @JvmStatic
    fun removeListener(listener: Consumer<Boolean>) {
        listeners.remove(listener)
    }
}
