/*
 * Sends a broadcast with the given action only to this app's own package, also reaching stopped
 * packages. Any exception is logged instead of thrown.
 */
package app.widget2

import android.content.Context
import android.content.Intent
import app.logging.error

internal fun Context.sendWidgetBroadcast(action: String) {
    try {
        val intent = Intent().setAction(action)
            .setPackage(packageName)
            .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        sendBroadcast(intent)
    } catch (e: Exception) {
        error {
            "widget send broadcast error: $e"
        }
    }
}
