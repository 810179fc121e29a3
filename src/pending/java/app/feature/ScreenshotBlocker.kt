/*
 * Marks a SurfaceControl to be left out of screenshots by calling the hidden
 * SurfaceControl.Transaction.setSkipScreenshot through HiddenApiBypass. The method is looked up
 * once, lazily. A failed lookup is logged and kept as null, so every later call returns false
 * without retrying. setSkipScreenshot does not consult isSupported; that check is separate.
 */
package app.feature

import android.os.Build
import android.view.SurfaceControl
import app.logging.LogForest
import app.util.DeviceOsUtil
import java.lang.reflect.Method
import org.lsposed.hiddenapibypass.HiddenApiBypass

object ScreenshotBlocker {

    private val skipMethod: Method? by lazy {
        Result.runCatching {
            HiddenApiBypass.getDeclaredMethod(
                SurfaceControl.Transaction::class.java,
                "setSkipScreenshot",
                SurfaceControl::class.java,
                Boolean::class.java,
            )
        }.onFailure {
            LogForest.error("SkipScreenshot: 反射 setSkipScreenshot 失败 $it")
        }.getOrNull()
    }

    /**
     * 设置 SurfaceControl 是否跳过截屏。
     *
     * 抛错 / 反射失败时返回 false。
     */
    fun setSkipScreenshot(surfaceControl: SurfaceControl, skip: Boolean): Boolean {
        // Returns false without touching the surface when the lookup failed or the surface is no
        // longer valid.
        val method = skipMethod ?: return false
        if (!surfaceControl.isValid) return false

        return Result
            .runCatching {
                // use closes the transaction after apply, even when invoke throws. The error is
                // then logged, and false is returned.
                SurfaceControl.Transaction().use { transaction ->
                    method.invoke(transaction, surfaceControl, skip)
                    transaction.apply()
                }
                true
            }
            .onFailure {
                LogForest.error("SkipScreenshot: apply 失败 $it")
            }
            .getOrElse { false }
    }

    fun isSupported(): Boolean {
        // True on Android 12 (S) and later, except on devices that DeviceOsUtil reports as Anco.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !DeviceOsUtil.isAnco()
    }
}
