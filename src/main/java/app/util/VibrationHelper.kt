/*
 * Gives tap feedback through the view's haptic system when it is enabled, and falls back to a
 * direct short vibration otherwise.
 */
package app.util

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View

object VibrationHelper {
    fun hapticTap(view: View) {
        // When enabled, a LONG_PRESS haptic is sent with flags that bypass the view and global
        // haptic settings. Otherwise a 30 ms vibration is used.
        if (view.isHapticFeedbackEnabled) {
            view.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        } else {
            val context = view.context
            vibrate(context, 30)
        }
    }

    @Suppress("DEPRECATION")
    fun vibrate(context: Context, milliseconds: Long) {
        val vib = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // From Android O a one-shot effect at default amplitude is used, while earlier versions
        // take the plain duration.
        if (SdkVersion.isAtLeastO) {
            vib.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vib.vibrate(milliseconds)
        }
    }
}
