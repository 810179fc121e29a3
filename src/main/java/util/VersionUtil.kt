package util

import android.os.Build

object VersionUtil {

    /**
     * Below Android 8 (API 26): a service may be started from the background and need not show a
     * foreground notification.
     */
    fun isLegacy(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
}
