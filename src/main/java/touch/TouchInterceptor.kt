package touch

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Detect a list item slide gesture.
 */
class TouchInterceptor {

    private var startPoint: Point? = null

    lateinit var root: RootTouchListener // (layout)主消息分发处理

    lateinit var list: ListHandler // (center)列表处理

    lateinit var full: FullScreenHandler // (pager)视频详情处理

    private var touchSlop: Int? = null

    private fun getTouchSlop(context: Context): Int {
        // The slop is read once and cached, so the context only matters on the first call.
        return touchSlop ?: ViewConfiguration.get(context).scaledTouchSlop.also { touchSlop = it }
    }


    /**
     * Intercepts the touch event before it dispatches to the root layout.
     * When a downward slide is detected, the root gesture is cancelled, the list item
     * is shown in full screen and the gesture restarts on the root layout.
     */
    fun dispatchTouch(event: MotionEvent, context: Context) {
        // startPoint is left as is here, so a gesture begun before fullscreen may resume later.
        if (full.isFullScreen()) return

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startPoint = Point(event.x.toInt(), event.y.toInt())
            MotionEvent.ACTION_MOVE -> {
                // A MOVE without a recorded DOWN is ignored.
                val point = startPoint ?: return
                // Vertical movement must dominate, e.g. dx 5, dy 30 passes while dx 40, dy 30 does
                // not.
                val yDiff = abs(event.y - point.y) > abs(event.x - point.x)

                when {
                    // Only a downward slide past the slop counts, and only while the list is
                    // disabled.
                    yDiff && event.y - point.y > getTouchSlop(context) && !list.isListEnabled() -> {
                        val item = list.getListItem() ?: return
                        // The event is rewritten in place, so the caller sees ACTION_DOWN once
                        // this returns.
                        event.action = MotionEvent.ACTION_CANCEL
                        root.onRootTouch(event)
                        full.onFullScreen(item)
                        // The root restarts its gesture from this point, as if the finger had just
                        // landed.
                        event.action = MotionEvent.ACTION_DOWN
                        root.onRootTouch(event)
                    }
                }
            }
            // Clearing the start makes later MOVEs wait for a new DOWN.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> startPoint = null
        }
    }
}
