/*
 * Forwards the overlay-permission check and settings navigation to a vendor helper that is chosen
 * once, on first use.
 */
package app.permission

import android.content.Context
import app.permission2.RomVendor
import app.permission2.SystemProps

object PermissionManager {
    private val helper: RomVendor = SystemProps.getVendor()

    fun isGranted(context: Context): Boolean {
        return helper.hasOverlayPermission(context)
    }

    // 跳转到权限设置界面
    fun openPermissionSettings(context: Context) {
        helper.requestOverlayPermission(context)
    }
}
