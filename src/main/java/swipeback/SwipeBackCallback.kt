/*
 * An Activity implements this to receive swipe-back calls through onSwipeBack.
 */
package swipeback

interface SwipeBackCallback {
    fun onSwipeBack()
}
