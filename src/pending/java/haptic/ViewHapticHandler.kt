/*
 * Maps haptic type ids to View feedback. Confirm plays LONG_PRESS, reject plays TEXT_HANDLE_MOVE,
 * and any other type does nothing.
 */
package haptic

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticHandler(private val view: View) : HapticHandler {

    override fun perform(type: Int) {
        when {
            HapticType.isSame(type, HapticType.confirm) -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
            HapticType.isSame(type, HapticType.reject) -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
