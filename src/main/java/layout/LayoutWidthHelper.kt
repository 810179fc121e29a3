/*
 * Caps a view's width and height at the same value, so a ConstraintLayout child stays inside the
 * screen's remaining space.
 */
package layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.theme.dipToPx
import app.util.ScreenMetrics
import kotlin.math.min

object LayoutWidthHelper {

    fun limitWidth(view: View) {
        // The cast throws unless the view's parent uses ConstraintLayout params.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // 最大宽高取屏幕剩余高度与屏幕宽度中的较小值
        var max = min(
            ScreenMetrics.screenHeight - dipToPx(view.context, 321) - ScreenMetrics.actionBarHeight,
            ScreenMetrics.screenWidth
        )
        layoutParams.matchConstraintMaxWidth = max
        layoutParams.matchConstraintMaxHeight = max
        view.layoutParams = layoutParams
    }
}
