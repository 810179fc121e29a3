/*
 * Backs Gate with network checks: open when connected, closed with Wi-Fi permission.
 */
package app.deeplink

import app.bridge.api.Gate
import app.util.NetworkUtil

class FlagChecker : Gate {
  override fun isOpen(): Boolean {
    return NetworkUtil.isNetworkConnected()
  }

  override fun isClosed(): Boolean {
    return NetworkUtil.hasWifiPermission()
  }
}
