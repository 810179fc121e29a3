package animation

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * How far, in pixels, a view's touch area reaches past its bounds on every side.
 */
class SpacingDecoration(val size: Int)

/**
 * Widens the touch area of [view] by the decoration's size, through its parent's TouchDelegate,
 * once the view has been laid out. A parent holds one delegate, so the last view given wins.
 */
fun addDecoration(view: View, decoration: SpacingDecoration) {
    val parent = view.parent as? View ?: return
    parent.post {
        val area = Rect()
        view.getHitRect(area)
        area.inset(-decoration.size, -decoration.size)
        parent.touchDelegate = TouchDelegate(area, view)
    }
}
