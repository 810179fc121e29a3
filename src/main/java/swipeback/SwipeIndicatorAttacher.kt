/*
 * Adds a full-size SwipeIndicator to the Activity's content view. The indicator's callback reaches
 * onSwipeBack only when the Activity implements SwipeBackCallback.
 */
package swipeback

import android.app.Activity
import android.view.ViewGroup
import com.weltatix.jike.library.mod_scaffold.ui.view.swipe.SwipeIndicator

object SwipeIndicatorAttacher {
    @JvmStatic
    fun attachIndicator(activity: Activity, validator: () -> Boolean) {
        val indicator = SwipeIndicator(activity, validator) { if (activity is SwipeBackCallback) activity.onSwipeBack() }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(indicator, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
