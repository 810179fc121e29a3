/*
 * Shares through a platform only after confirming its app is installed. Otherwise it reports
 * failure to the listener and never calls share.
 */
package app.share

import androidx.core.app.ComponentActivity

object PlatformShareInvoker {
    fun <T> shareIfInstalled(
        activity: ComponentActivity,
        platform: Platform<T>,
        data: T,
        listener: PlatformCallback,
    ) {
        if (platform.isInstalled(activity)) {
            platform.share(activity, data, listener)
        } else {
            listener.onFailure(PlatformException(platform, "APP未安装"))
        }
    }
}
