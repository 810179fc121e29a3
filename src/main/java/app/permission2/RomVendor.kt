/*
 * Detects the device vendor and decides how to check for and request the permission to draw
 * overlays. On API 23 and later every vendor uses the platform overlay settings. Below API 23,
 * each vendor other than Default overrides a hook that reports whether a vendor-specific step
 * succeeded, and the app's settings page is opened when it did not.
 */
package app.permission2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.permission.checkAppOps
import app.permission.startAppSetting

enum class RomVendor {
  Default,
  Xiaomi {
    override fun isVendorPermissionGranted(context: Context) =
      XiaomiPermission.isGranted(context)
  },
  Meizu {
    override fun isVendorPermissionGranted(context: Context) = MeizuPermission.isGranted(context)
  },
  Oppo {
    override fun isVendorPermissionGranted(context: Context) = OppoPermission.isGranted(context)
  },
  Huawei {
    // Unlike the other vendors, this one launches a system manager screen, and a successful launch
    // counts as granted, so the app settings are not opened.
    override fun isVendorPermissionGranted(context: Context) =
      EmuiPermissions.startSystemManagerActivity(context)
  },
  Qiku {
    override fun isVendorPermissionGranted(context: Context) = QikuPermission.isGranted(context)
  };

  /**
   * @return true if the app may draw overlays
   */
  open fun hasOverlayPermission(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Settings.canDrawOverlays(context)
    } else {
      context.checkAppOps(24)
    }
  }

  open fun requestOverlayPermission(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).setData(
        Uri.parse("package:" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } else if (!isVendorPermissionGranted(context)) {
      context.startAppSetting()
    }
  }

  /**
   * Vendor-specific fallback used below API 23; the default has none and returns false,
   * so the app settings are opened instead.
   */
  protected open fun isVendorPermissionGranted(context: Context) = false

  companion object VendorDetector {
    /**
     * Checks run in this order, so a device matching several rules gets the first match: a
     * non-empty MIUI version, then a manufacturer containing upper-case HUAWEI, a display id
     * containing flyme in any case, a manufacturer containing oppo in any case, and finally QiKU
     * or 360.
     */
    fun detectVendor(): RomVendor {
      if (SystemProps.getSystemProperty("ro.miui.ui.version.name").isNotEmpty()) {
        return Xiaomi
      }
      val manufacturer = Build.MANUFACTURER
      if (manufacturer.contains("HUAWEI")) {
        return Huawei
      }
      if (SystemProps.getSystemProperty("ro.build.display.id").contains("flyme", true)) {
        return Meizu
      }
      if (manufacturer.contains("oppo", true)) {
        return Oppo
      }
      if (manufacturer.contains("QiKU") || manufacturer.contains("360")) {
        return Qiku
      }
      return Default
    }
  }
}
