/*
 * Checks the active network through ConnectivityManager. It uses network capabilities on API 23
 * and up, and the older NetworkInfo below that. Both checks return false when the service, network
 * or info is missing, or when any exception is thrown.
 */
package netutil

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * 网络状态判断工具
 */
object NetworkStatus {

    fun isNetworkAvailable(context: Context): Boolean {
        return try {
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            // A null from any step becomes false through the == true comparison.
            connectivityManager?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // SDK_INT = API_LEVEL: API 23 is Build.VERSION_CODES.M
                    val nw = it.activeNetwork
                    val actNw = it.getNetworkCapabilities(nw)
                    // VALIDATED means the system confirmed internet access, not just a link.
                    actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                } else {
                    val networkInfo = it.activeNetworkInfo
                    networkInfo?.isConnected
                }
            } == true
        } catch (e: Exception) {
            false
        }
    }

    fun isWifiConnected(context: Context): Boolean {
        return try {
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            connectivityManager?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val nw = it.activeNetwork
                    val actNw = it.getNetworkCapabilities(nw)
                    // Only the transport is checked here, not validation, so Wi-Fi without
                    // internet still counts as connected.
                    actNw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                } else {
                    val networkInfo = it.activeNetworkInfo
                    networkInfo?.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected
                }
            } == true
        } catch (e: Exception) {
            false
        }
    }
}
