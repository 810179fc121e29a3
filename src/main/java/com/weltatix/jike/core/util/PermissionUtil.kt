package com.weltatix.jike.core.util

import android.content.Context
import android.provider.Settings

/** Permission checks of the older code. */
object PermissionUtil {

    /** Tells [callback] whether the app may draw over other apps (granted in the system's settings). */
    fun requestOverlayPermission(context: Context, callback: (Boolean) -> Unit) {
        callback(Settings.canDrawOverlays(context))
    }
}
