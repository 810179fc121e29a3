package touch

import android.view.MotionEvent

/**
 * On a fullscreen switch this receives the same event as CANCEL, then DOWN.
 */
interface RootTouchListener {

    /**
     * Handle root touch.
     */
    fun onRootTouch(event: MotionEvent)
}
