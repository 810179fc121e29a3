/*
 * Handles cutout screens only below API 28: enableFullscreenCutout sets extra window flags by
 * reflection when DeviceFlags.isRedmi is true, and hasCutoutModel matches Build.MODEL against a
 * fixed list.
 */
package app.util

import android.os.Build
import android.view.Window
import app.device.DeviceFlags
import app.logging.LogForest
import app.logging.error
import org.joor.Reflect

/*
 * 处理全面屏刘海屏幕
 */
object WindowCutoutUtil {

    @JvmStatic
    fun enableFullscreenCutout(window: Window) {
        if (SdkVersion.isAtLeastP) return

        if (DeviceFlags.isRedmi) {
            addExtraFlags(window)
        }
    }

    private fun addExtraFlags(window: Window) {
        try {
            // 通过反射调用小米 Window 的 addExtraFlags 以使用刘海区域
            Reflect.on(window).call("addExtraFlags", 0x00000200 or 0x00000100)
        } catch (e: Exception) {
            // A missing addExtraFlags method is only logged, and the window is left unchanged.
            LogForest.error("Xiaomi fullscreen cutout fail! addExtraFlags not found")
        }
    }

    @JvmStatic
    fun hasCutoutModel(): Boolean {
        if (SdkVersion.isAtLeastP) return false
        return arrayOf(
                "ONEPLUS A6000",
                "Lenovo L78011"
        ).contains(Build.MODEL)
    }
}
