package com.weltatix.jike.core.util

import android.Manifest
import android.content.Context
import android.provider.Settings

/** Permission checks of the older code. */
object PermissionUtil {
    /** What the story camera needs: the camera, and the microphone for video stories. */
    @JvmField
    val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /** Tells [callback] whether the app may draw over other apps (granted in the system's settings). */
    fun requestOverlayPermission(context: Context, callback: (Boolean) -> Unit) {
        callback(Settings.canDrawOverlays(context))
    }
}
