/*
 * Context shortcuts delegate to PermissionManager, and each Permission maps to a store key built
 * from its manifest name.
 */
package app.permission3

import android.content.Context
import app.permission.PermissionManager

fun Context.isAppPermissionEnabled(): Boolean {
    return PermissionManager.isGranted(this)
}

fun Context.openPermissionSettings() {
    PermissionManager.openPermissionSettings(this)
}

fun Permission.toPermissionKey() = "Jike.Permission.RgPer.$manifestName"
