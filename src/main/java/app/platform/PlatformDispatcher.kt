/*
 * Starts a platform request only when isAvailable returns true for the activity. Otherwise request
 * is not called, and the listener gets onError with an AppNotInstalledException for that platform.
 */
package app.platform

import androidx.activity.ComponentActivity

object PlatformDispatcher {

    fun <T> withPlatform(
        activity: ComponentActivity,
        platform: Platform<T>,
        listener: PlatformListener<T>
    ) {
        if (platform.isAvailable(activity)) {
            platform.request(activity, listener)
        } else {
            listener.onError(AppNotInstalledException(platform))
        }
    }
}
