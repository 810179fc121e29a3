/*
 * Reports whether the device currently has a Wi-Fi connection. It uses the network capabilities
 * API on API 23 and above and the older NetworkInfo API below that, and it turns any exception
 * from either path into false.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat

object NetworkChecker {

    fun isNetworkConnected(context: Context): Boolean {
        return try {
            val connectivityManager = ContextCompat
                .getSystemService(context, ConnectivityManager::class.java) ?: return false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val capabilities =
                    connectivityManager.getNetworkCapabilities(network)
                // Only the Wi-Fi transport counts, so an active cellular-only network returns
                // false, and missing capabilities also give false.
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            } else {
                val info =
                    connectivityManager.activeNetworkInfo
                // Both the Wi-Fi type and the connected state are required, and no active network
                // gives false.
                info?.let { it.type == ConnectivityManager.TYPE_WIFI && it.isConnected }
                    ?: false
            }
        } catch (ignored: Exception) {
            false
        }
    }
}
