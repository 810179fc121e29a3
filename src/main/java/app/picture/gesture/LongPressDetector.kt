/*
 * Fires a long-click after the system long-press timeout. schedulePending posts message 1 with
 * that delay and cancelPending removes it. If the message survives, the handler calls the listener
 * with the tile view and plays long-press haptic feedback. With no listener set, the message is
 * consumed silently.
 */
package app.picture.gesture

import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewConfiguration

class LongPressDetector(tileView: View) {
  private var handler: Handler = Handler { msg ->
    if (msg.what == 1) {
      longClickListener?.run {
        onLongClick(tileView)
        tileView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
      }
    }
    // Returning true marks every message as handled by this callback.
    true
  }
  private var longClickListener: View.OnLongClickListener? = null

  fun cancelPending() {
    handler.removeMessages(1)
  }

  fun schedulePending() {
    handler.sendEmptyMessageDelayed(1, ViewConfiguration.getLongPressTimeout().toLong())
  }

  fun setLongClickListener(listener: View.OnLongClickListener?) {
    longClickListener = listener
  }
}
