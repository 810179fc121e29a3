package swipeback

import app.theme.dipFloatToPx
import app.util.AppContext

// Width of the left edge strip in which a swipe-back gesture may start.
object SwipeThreshold {
    /**
     * Converted once, on first access to this object, using the application context's density.
     */
    private val threshold = dipFloatToPx(AppContext.app, 15f)
    fun getThreshold() = threshold
}
